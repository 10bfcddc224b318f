package async;

import android.os.Handler;
import android.os.Looper;

import app.concurrent.BackgroundExecutor;

import com.velbevik.view.component.police.WaitingButton;

/**
 * The work of a waiting button: validate on the main thread (false stops it), doInBackground on a
 * background thread, then onResult with what it returned, back on the main thread.
 */
public interface TaskListener extends WaitingButton.WaitingTask {
    boolean validate();

    Object doInBackground();

    /** @return true when the result was handled for good. */
    boolean onResult(Object result);

    @Override
    default void run(WaitingButton button) {
        if (!validate()) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.execute(() -> {
            Object result = doInBackground();
            main.post(() -> onResult(result));
        });
    }
}
