package executor;

/** Runs the screens' work off the main thread (on the app's background executor, tasks.BackgroundExecutor). */
public final class BackgroundExecutor {

    private BackgroundExecutor() {
    }

    public static void post(Runnable task) {
        tasks.BackgroundExecutor.post(task);
    }

    public static void runAsync(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }

    public static void executeAsync(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }

    public static void runRefresh(Runnable task) {
        tasks.BackgroundExecutor.execute(task);
    }
}
