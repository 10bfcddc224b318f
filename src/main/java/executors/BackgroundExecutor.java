package executors;

import java.util.concurrent.Future;

/** The app's background work (the pool of background.BackgroundExecutor). */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static Future<?> submit(Runnable task) {
        return background.BackgroundExecutor.submit(task);
    }

    public static void execute(Runnable task) {
        app.concurrent.BackgroundExecutor.execute(task);
    }
}
