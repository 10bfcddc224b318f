package df;

import java.util.concurrent.Future;

/** Runs and cancels the app's background work. */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    /** Cancels the future, interrupting it if it runs; a null future is ignored. */
    public static void cancel(Future future) {
        if (future != null) {
            future.cancel(true);
        }
    }

    public static java.util.concurrent.Future<?> post(Runnable task) {
        return tasks.BackgroundExecutor.post(task);
    }
}
