package background;

import java.util.concurrent.Future;

/** The app's background work, on the pool of tasks.BackgroundExecutor. */
public final class BackgroundExecutor {

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return tasks.BackgroundExecutor.submit(task);
    }

    public static void cancel(Future<?> task) {
        tasks.BackgroundExecutor.cancel(task);
    }

    /** Cancels the background work started so far. */
    public static void reset() {
        tasks.BackgroundExecutor.reset();
    }
}
