package sync;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.velbevik.workers.BaseWorker;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.TravelApi;

import data.AppSettings;

import net.ApiResponse;

import util.UserSession;

/**
 * The trip sync of the workers: the traveller's voyages are fetched from the server and written
 * to ZVOYAGE. A signed-out user has nothing to sync (success); an offline device, or a server that
 * does not answer, asks WorkManager to retry later. The output data counts the voyages written.
 */
public final class TripSync {
    private TripSync() {
    }

    public static ListenableWorker.Result run(boolean forceDownload, boolean onAddItem, boolean downloadTripList, BaseWorker worker, Context context) {
        if (!UserSession.isSignedIn(context)) {
            return ListenableWorker.Result.success();
        }
        if (!hasNetwork(context)) {
            return ListenableWorker.Result.retry();
        }
        ApiResponse response = TravelApi.getVoyages(context);
        if (!ApiResponse.isSuccess(response) || !(response.body instanceof String)) {
            return ListenableWorker.Result.retry();
        }
        JSONArray voyages;
        try {
            voyages = new JSONObject((String) response.body).optJSONArray("voyages");
        } catch (org.json.JSONException e) {
            return ListenableWorker.Result.failure();
        }
        int written = 0;
        if (voyages != null && worker.isRunning()) {
            AppSettings db = AppSettings.getInstance(context);
            db.beginTransaction();
            try {
                for (int i = 0; i < voyages.length(); i++) {
                    JSONObject voyage = voyages.optJSONObject(i);
                    if (voyage == null) {
                        continue;
                    }
                    int id = voyage.optInt("id", -1);
                    ContentValues values = new ContentValues();
                    values.put("ZIDMTRIP", id);
                    values.put("ZMAINTRIP", voyage.optInt("main_trip", -1));
                    values.put("ZNAME", voyage.optString("name", ""));
                    values.put("ZPUBLIC_URL", voyage.optString("public_url", ""));
                    db.delete("ZVOYAGE", "ZIDMTRIP=?", new String[] {String.valueOf(id)});
                    db.insert("ZVOYAGE", values);
                    written++;
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        return ListenableWorker.Result.success(new Data.Builder().putInt("voyages", written).build());
    }

    private static boolean hasNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
