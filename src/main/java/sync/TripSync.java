package sync;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.work.Data;

import app.helpers2.AppUtils;

/**
 * The trip sync as the trip entry screen calls it: the work and dialogs of app.helpers2.AppUtils
 * under the names that screen uses.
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
}
