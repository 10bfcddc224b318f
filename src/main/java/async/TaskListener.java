package async;

import android.os.Handler;
import android.os.Looper;

import com.velbevik.view.component.police.WaitingButton;

import background.Background;
import progress.ProgressListener;
import app.concurrent.BackgroundExecutor;

/**
 * A button task: validate on the main thread (false: nothing runs), hideProgress (the form is
 * locked), doInBackground on a worker thread (a failure gives a null result), and onResult with
 * its answer back on the main thread, where the button stops waiting.
 */
public interface TaskListener extends WaitingButton.WaitingTask, ProgressListener {
    boolean validate();

    Object doInBackground() throws Exception;

    boolean onResult(Object result);

    @Override
    default void run(WaitingButton button) {
        if (!validate()) {
            if (button != null) {
                button.endLoading();
            }
            return;
        }
        hideProgress();
        if (button != null) {
            button.setAutoEndLoading(false);
        }
        Handler main = new Handler(Looper.getMainLooper());
        Background.execute(() -> {
            Object result;
            try {
                result = doInBackground();
            } catch (Exception e) {
                result = null;
            }
            Object answer = result;
            main.post(() -> {
                onResult(answer);
                if (button != null && button.loading) {
                    button.endLoading();
                }
            });
        });
    }
}
