package tasks;

import android.os.Handler;
import android.os.Looper;
import background.Background;
import com.velbevik.view.component.police.WaitingButton;

/**
 * A button task in four steps: validateInputs on the main thread (false: nothing runs),
 * onAttachStub (the screen locks its controls), runInBackground on a worker thread, and
 * onResult with its answer back on the main thread, where the button stops waiting (unless
 * onResult ended the wait itself, e.g. with WaitingButton.complete).
 */
public interface BackgroundTask extends WaitingButton.WaitingTask {
    boolean validateInputs();

    void onAttachStub();

    Object runInBackground();

    boolean onResult(Object result);

    @Override
    default void run(WaitingButton button) {
        if (!validateInputs()) {
            if (button != null) {
                button.endLoading();
            }
            return;
        }
        onAttachStub();
        if (button != null) {
            button.setAutoEndLoading(false);
        }
        Handler main = new Handler(Looper.getMainLooper());
        Background.execute(() -> {
            Object result = runInBackground();
            main.post(() -> {
                onResult(result);
                if (button != null && button.loading) {
                    button.endLoading();
                }
            });
        });
    }
}
