package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs the app's work off the main thread. */
public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static Future<?> post(Runnable task) {
        return EXECUTOR.submit(task);
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }

    /** Starts the task in place of the previous one, which is cancelled. */
    public static Future<?> submit(Runnable task, Future<?> previous) {
        cancel(previous);
        return EXECUTOR.submit(task);
    }

    /** Cancels a pending or running task; a null task is left alone. */
    public static void cancel(Future<?> task) {
        if (task != null) {
            task.cancel(true);
        }
    }
}
