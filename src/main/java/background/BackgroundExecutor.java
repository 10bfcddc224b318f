package background;

/** Runs tasks off the main thread (the app's shared background executor). */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        executor.BackgroundExecutor.execute(task);
    }
}
