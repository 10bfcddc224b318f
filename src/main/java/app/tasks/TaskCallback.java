package app.tasks;

import android.os.Handler;
import android.os.Looper;

import com.velbevik.view.component.police.WaitingButton;

import app.concurrent.BackgroundExecutor;

/**
 * The work of a waiting button in three steps: when the device is online (else the offline
 * message shows and nothing runs), the view is disabled, the work (importDocument) runs in the
 * background, and its result is handled on the main thread.
 */
public interface TaskCallback extends WaitingButton.WaitingTask {
    /** Shows the offline message and answers true when there is no connection. */
    boolean showOfflineMessage();

    void disableView();

    /** The background work; its result goes to handleResult. */
    Object importDocument();

    boolean handleResult(Object result);

    @Override
    default void run(WaitingButton button) {
        if (showOfflineMessage()) {
            return;
        }
        disableView();
        Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.execute(() -> {
            Object result = importDocument();
            main.post(() -> handleResult(result));
        });
    }
}
