package coroutines;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs blocks of the app's coroutines, one after the other, off the main thread. */
public final class CoroutineRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private CoroutineRunner() {
    }

    public static void execute(Runnable block) {
        EXECUTOR.execute(block);
    }
}
