package background;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's pool for work off the main thread. */
public final class Background {
    public static ExecutorService executor = Executors.newCachedThreadPool();

    private Background() {
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
