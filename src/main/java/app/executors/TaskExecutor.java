package app.executors;

import java.util.concurrent.Executor;

/** Runs the tasks that it is given on one executor. */
public class TaskExecutor implements Executor {
    private final Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
