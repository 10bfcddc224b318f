package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * A background job in three steps: {@link #onPreExecute()} on the main thread, {@link #call()} off
 * it, then {@link #accept(Object)} with call's result back on the main thread.
 */
public abstract class SharedPrefs implements Runnable {

    public void onPreExecute() {
    }

    public abstract Object call() throws Exception;

    public void accept(Object result) {
    }

    /** Runs the three steps from a background thread, the two screen steps on the main looper. */
    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        runAndWait(main, this::onPreExecute);
        Object result;
        try {
            result = call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        main.post(() -> accept(result));
    }

    /**
     * Runs onPreExecute (unless skipped) on the handler's thread now, call on the executor, and
     * accept (unless skipped) back on the handler's thread.
     */
    public void start(boolean skipPreExecute, boolean skipResult, Executor executor, Handler handler) {
        if (!skipPreExecute) {
            runAndWait(handler, this::onPreExecute);
        }
        executor.execute(() -> {
            Object result;
            try {
                result = call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (!skipResult) {
                handler.post(() -> accept(result));
            }
        });
    }

    private static void runAndWait(Handler handler, Runnable step) {
        if (handler.getLooper().isCurrentThread()) {
            step.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> {
            try {
                step.run();
            } finally {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
