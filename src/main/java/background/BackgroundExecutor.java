package background;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The app's background thread pool. */
public final class BackgroundExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return POOL.submit(task);
    }
}
