package ui;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkContinuation;
import app.helpers2.AppUtils;

/** The dialogs and the trip sync that the task screens start (AppUtils' under these names). */
public final class Ui {
    private Ui() {
    }

    /** Starts the sync of the traveller's trips (the travel worker); force downloads again. */
    public static WorkContinuation syncTrips(Context context, boolean force) {
        return AppUtils.enqueueTravelWorker(false, false, force, false, false, false, false, context);
    }

    public static void showError(FragmentActivity activity, String message) {
        if (activity != null) {
            AppUtils.showErrorDialog(message, activity);
        }
    }

    public static void showErrorDialog(String message, FragmentActivity activity) {
        showError(activity, message);
    }

    /** True when online; else the no-network dialog with the message shows. */
    public static boolean checkConnection(int messageRes, Fragment fragment) {
        return AppUtils.checkNetworkLater(messageRes, fragment);
    }
}
