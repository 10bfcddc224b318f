package executor;

/** Runs the forms' loads and saves off the main thread. */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        executors.BackgroundExecutor.execute(task);
    }
}
