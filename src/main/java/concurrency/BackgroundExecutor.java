package concurrency;

import java.util.concurrent.Future;

/** Runs work off the main thread (through tasks.BackgroundExecutor). */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }

    /** Starts the task in place of the previous one, which is cancelled. */
    public static Future<?> submit(Runnable task, Future<?> previous) {
        return tasks.BackgroundExecutor.submit(task, previous);
    }
}
