package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import app.task.SharedPrefs;

/** The app's background work (the pool of background.BackgroundExecutor). */
public final class BackgroundExecutor {
    private static BackgroundExecutor instance;

    /** The pool that the jobs run on, and the main thread's handler that gets their results. */
    public final Executor executor = app.concurrent.BackgroundExecutor::execute;
    public final Handler handler = new Handler(Looper.getMainLooper());

    private BackgroundExecutor() {
    }

    public static synchronized BackgroundExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutor();
        }
        return instance;
    }

    /** Starts the job on the executor, its screen steps (unless skipped) on the handler's thread. */
    public static void execute(boolean skipPreExecute, boolean skipResult, Executor executor, Handler handler, SharedPrefs job) {
        job.start(skipPreExecute, skipResult, executor, handler);
    }

    public static void post(Runnable task) {
        execute(task);
    }

    public static Future<?> submit(Runnable task) {
        return background.BackgroundExecutor.submit(task);
    }

    public static void execute(Runnable task) {
        app.concurrent.BackgroundExecutor.execute(task);
    }

    /** Submits the task after cancelling the one that it replaces (null for none). */
    public static Future<?> submit(Runnable task, Future<?> previous) {
        cancel(previous);
        return submit(task);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }

    /** Cancels the task (interrupting it) unless it is null or done. */
    public static void cancel(Future<?> task) {
        if (task != null && !task.isDone()) {
            task.cancel(true);
        }
    }
}
