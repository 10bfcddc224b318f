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
import com.velbevik.dao.model.container.travel.TravelContainer;
import core.ViewUtils;
import download.DownloadSettings;
import net.ApiResponse;
import util.UserSession;

/**
 * The trip sync: the work and dialogs of app.helpers2.AppUtils under the names that the trip entry
 * screen uses, and the sync run itself (the user's voyages into the trip tables, by
 * core.ViewUtils.importVoyage, their data kept by download.DownloadSettings.saveVoyageData).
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
            db.AppSettings data = db.AppSettings.getInstance(context);
            int userId = UserSession.getUserId(context);
            int current = downloads.DownloadSettings.getCurrentVoyageId(settings.AppSettings.getInstance(context));
            for (int i = 0; i < voyages.length(); i++) {
                JSONObject voyage = voyages.optJSONObject(i);
                if (voyage == null) {
                    continue;
                }
                // The main trip stays the main one; with none yet, the first voyage becomes it.
                boolean main = current == -1 ? written == 0 : voyage.optInt("id", -1) == current;
                DownloadSettings.saveVoyageData(userId, TravelContainer.ROLE_TRAVELER, voyage, new ContentValues(), data);
                ViewUtils.importVoyage(userId, TravelContainer.ROLE_TRAVELER, main,
                        new JSONObject(java.util.Collections.singletonMap("voyage", voyage)), null, data);
                // its activities, which the trip entry lists (an item just added among them)
                TripActivities.store(voyage, context);
                written++;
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
