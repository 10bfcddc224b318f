package actions;

import android.app.Activity;

import androidx.work.WorkManager;

import com.velbevik.workers.app.DownloadWorker;

/** Actions that a screen asks for by number. 81: cancel the guide downloads. */
public final class ActionDispatcher {
    private ActionDispatcher() {
    }

    public static void dispatch(int action, Activity activity) {
        if (activity == null) {
            return;
        }
        if (action == 81) {
            WorkManager.getInstance(activity).cancelAllWorkByTag(DownloadWorker.class.getName());
        }
    }
}
