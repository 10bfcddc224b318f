package concurrent;

/** tasks.BackgroundExecutor under the name that these callers import. */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }
}
