package app.tasks;

import android.os.Handler;
import android.os.Looper;

import app.concurrent.BackgroundExecutor;

import com.velbevik.view.component.police.WaitingButton;

/**
 * The task that a waiting button runs: validate on the main thread, onLoadingStarted, execute in
 * the background, then handle with what execute returned, back on the main thread.
 */
public interface WaitingTaskCallback extends WaitingButton.WaitingTask {
    boolean validate();

    void onLoadingStarted();

    Object execute();

    /** @return true when the result was handled for good. */
    boolean handle(Object result);

    @Override
    default void run(WaitingButton button) {
        if (!validate()) {
            return;
        }
        onLoadingStarted();
        Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.execute(() -> {
            Object result = execute();
            main.post(() -> handle(result));
        });
    }
}
