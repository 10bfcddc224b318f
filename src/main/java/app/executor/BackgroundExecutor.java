package app.executor;

import java.util.concurrent.Future;

/** Runs the detail screens' loads off the main thread. */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }

    public static Future<?> post(Runnable task) {
        return tasks.BackgroundExecutor.post(task);
    }
}
