package executor;

/** concurrent.BackgroundExecutor under the name that these callers import. */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        concurrent.BackgroundExecutor.execute(task);
    }

    /** Runs the task at once, off the caller's thread. */
    public static void executeNow(Runnable task) {
        concurrent.BackgroundExecutor.execute(task);
    }
}
