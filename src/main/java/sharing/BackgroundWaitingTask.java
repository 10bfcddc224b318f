package sharing;

import android.os.Handler;
import android.os.Looper;

import com.velbevik.view.component.police.WaitingButton;

/**
 * A button's task whose work runs off the main thread (runInBackground); its result comes back
 * to onTaskCompleted on the main thread, which answers whether the button goes on waiting.
 */
public abstract class BackgroundWaitingTask implements WaitingButton.WaitingTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract Object runInBackground();

    public abstract boolean onTaskCompleted(Object result);

    @Override
    public void run(WaitingButton button) {
        button.setAutoEndLoading(false);
        tasks.BackgroundExecutor.execute(() -> {
            Object result = runInBackground();
            MAIN.post(() -> {
                if (!onTaskCompleted(result)) {
                    button.endLoading();
                }
            });
        });
    }
}
