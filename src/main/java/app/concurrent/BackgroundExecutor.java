package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's work off the main thread. */
public final class BackgroundExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }

    /** Runs the task at once, beside any other work. */
    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    /** Runs the task after the tasks enqueued before it, one at a time. */
    public static void enqueue(Runnable task) {
        QUEUE.execute(task);
    }
}
