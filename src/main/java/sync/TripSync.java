package sync;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.work.Data;

import app.helpers2.AppUtils;
import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import androidx.work.ListenableWorker;
import com.velbevik.workers.BaseWorker;
import org.json.JSONArray;
import org.json.JSONObject;
import app.api.TravelApi;
import data.AppSettings;
import net.ApiResponse;
import util.UserSession;

/**
 * The trip sync: the work and dialogs of app.helpers2.AppUtils under the names that the trip entry
 * screen uses, and the sync run itself (the user's voyages into ZVOYAGE).
 */
public final class TripSync {
    /** The unique name of the sync work (AppUtils.enqueueTravelWorker's). */
    public static final String WORK_NAME = AppUtils.class.getName() + "::2009_2001";

    private TripSync() {
    }

    /** Queues the sync (TravelWorker); the arguments are those of AppUtils.enqueueTravelWorker. */
    public static void load(boolean documentSync, boolean expenseSync, boolean forceDownload, boolean onAddItem,
                            boolean attachmentModified, boolean downloadTripList, boolean replace, Context context) {
        AppUtils.enqueueTravelWorker(documentSync, expenseSync, forceDownload, onAddItem, attachmentModified,
                downloadTripList, replace, context);
    }

    /** Cancels the running work (AppUtils.enqueueAllWorkers); the observer hears the cancel work's state. */
    public static void confirmReload(boolean treeChanged, FragmentActivity activity, Observer<?> observer, Context context) {
        AppUtils.enqueueAllWorkers(treeChanged, activity, observer, context);
    }

    /** Online: true; else the "later" no-network dialog with that message, and false. */
    public static boolean checkConnection(int messageRes, FragmentActivity activity) {
        return AppUtils.checkNetworkLater(messageRes, activity);
    }

    /** Online: true; else the no-network dialog with that message, and false. */
    public static boolean isOnline(int messageRes, FragmentActivity activity) {
        return AppUtils.checkNetworkDialog(messageRes, activity);
    }

    public static void showOffline(int messageRes, FragmentActivity activity) {
        AppUtils.showNoNetworkDialog(messageRes, activity);
    }

    public static void showErrorDialog(int code, String button, String rightButton, String text, String data, FragmentActivity activity) {
        AppUtils.showLoadingDialog(code, button, rightButton, text, data, activity);
    }

    /** A download's failure (the worker's data), when online. */
    public static void showError(Data data, FragmentActivity activity) {
        AppUtils.showDownloadError(data, activity);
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
        // The main trip's activities, which the trip entry lists (an item just added among them).
        if (worker.isRunning()) {
            TripActivities.sync(context);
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
