package executors;

/** The app's background work (the pool of app.concurrent.BackgroundExecutor). */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        app.concurrent.BackgroundExecutor.execute(task);
    }
}
