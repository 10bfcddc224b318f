package executors;

import background.BackgroundExecutor;

/** Runs a task off the main thread, on the app's background executor. */
public final class TaskRunner {

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        BackgroundExecutor.execute(task);
    }
}
