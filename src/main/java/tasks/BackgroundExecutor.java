package tasks;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs the app's work off the main thread. */
public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static Future<?> post(Runnable task) {
        return track(EXECUTOR.submit(task));
    }

    /** The tasks handed out and not yet dropped, for reset. */
    private static final Set<Future<?>> STARTED = Collections.newSetFromMap(new WeakHashMap<>());

    private static Future<?> track(Future<?> future) {
        synchronized (STARTED) {
            STARTED.add(future);
        }
        return future;
    }

    /** Cancels every task that was posted or submitted and has not finished. */
    public static void reset() {
        synchronized (STARTED) {
            for (Future<?> future : STARTED) {
                future.cancel(true);
            }
            STARTED.clear();
        }
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return track(EXECUTOR.submit(task));
    }

    /** Starts the task in place of the previous one, which is cancelled. */
    public static Future<?> submit(Runnable task, Future<?> previous) {
        cancel(previous);
        return track(EXECUTOR.submit(task));
    }

    /** Cancels a pending or running task; a null task is left alone. */
    public static void cancel(Future<?> task) {
        if (task != null) {
            task.cancel(true);
        }
    }
}
