package app.async;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's background task: onComplete runs on the main thread before the work (the tasks show
 * their progress there), doInBackground runs on the executor's thread, and onPostExecute gets its
 * result on the main thread. A task whose work throws ends there, without onPostExecute.
 */
public abstract class SharedPrefs implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract Object doInBackground() throws Exception;

    public void onPostExecute(Object result) {
    }

    public void onComplete() {
    }

    @Override
    public final void run() {
        MAIN.post(this::onComplete);
        final Object result;
        try {
            result = doInBackground();
        } catch (Exception e) {
            return;
        }
        MAIN.post(() -> onPostExecute(result));
    }
}
