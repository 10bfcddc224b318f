package executor;

/** tasks.BackgroundExecutor under the name that these callers import. */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }

    /** Runs the task at once, off the caller's thread. */
    public static void executeNow(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }
}
