package work;

import android.os.Handler;
import android.os.Looper;

/**
 * A background job: {@link #cleanup()} runs first on the main thread (the screen shows that work
 * started), {@link #compute()} off it, {@link #onResult(Object)} with its value back on the main
 * thread; {@link #publishProgress(Object...)} hands values to {@link #onProgress(Object...)} there
 * while compute runs.
 */
public abstract class SharedPrefs implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The work; a failure gives onResult null. */
    public abstract Object compute() throws Exception;

    public void onResult(Object result) {
    }

    public void onProgress(Object... values) {
    }

    public void cleanup() {
    }

    protected final void publishProgress(Object... values) {
        MAIN.post(() -> onProgress(values));
    }

    @Override
    public void run() {
        MAIN.post(this::cleanup);
        Object value;
        try {
            value = compute();
        } catch (Exception e) {
            value = null;
        }
        Object result = value;
        MAIN.post(() -> onResult(result));
    }
}
