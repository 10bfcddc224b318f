package threads;

import executors.BackgroundExecutor;

/** Runs a screen's tasks off the main thread, on the app's background executor. */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void post(Runnable task) {
        BackgroundExecutor.post(task);
    }

    public static void execute(Runnable task) {
        BackgroundExecutor.execute(task);
    }
}
