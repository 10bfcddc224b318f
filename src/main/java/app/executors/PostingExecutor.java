package app.executors;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs each task by posting it to a handler's thread. */
public class PostingExecutor implements Executor {
    private final Handler handler;

    public PostingExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable task) {
        if (!handler.post(task)) {
            throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
        }
    }
}
