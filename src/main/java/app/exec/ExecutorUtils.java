package app.exec;

import exec.AppExecutor;

/** Hands work to the main thread. */
public final class ExecutorUtils {
    private ExecutorUtils() {
    }

    public static void runOnMain(Runnable task) {
        AppExecutor.post(task);
    }
}
