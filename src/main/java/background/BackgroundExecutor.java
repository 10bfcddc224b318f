package background;

import java.util.concurrent.Future;

public final class BackgroundExecutor {

    private BackgroundExecutor() {
    }

    public static void cancel(Future<?> task) {
        tasks.BackgroundExecutor.cancel(task);
    }
}
