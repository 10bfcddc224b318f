package app.work;

import java.util.concurrent.Future;

/** The workers' background jobs (executors.BackgroundExecutor runs them). */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static Future<?> submit(Runnable task) {
        return executors.BackgroundExecutor.submit(task);
    }
}
