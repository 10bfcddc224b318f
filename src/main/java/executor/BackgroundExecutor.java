package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks off the main thread. */
public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** Runs the task at once, off the caller's thread. */
    public static void executeNow(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }

    public static void post(Runnable task) {
        tasks.BackgroundExecutor.post(task);
    }

    public static void runAsync(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }

    public static void executeAsync(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }

    public static void runRefresh(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }

    /** Runs a task that reports its own result (a callback of its own) off the caller's thread. */
    public static void executeWithCallback(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }
}
