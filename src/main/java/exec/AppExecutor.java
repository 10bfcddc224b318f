package exec;

import android.os.Handler;
import android.os.Looper;

/** Runs work later on the main thread. */
public final class AppExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AppExecutor() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
