package runtime;

import androidx.work.Data;

import com.velbevik.workers.BaseWorker;

/**
 * Posts a worker's status to its observers as the work's progress: KEY_MODE the status code,
 * BCD_2 the message and BCD_1 the guide.
 */
public final class WorkerStatus {
    private WorkerStatus() {
    }

    public static void post(int code, String message, String sku, BaseWorker worker) {
        worker.setProgressAsync(new Data.Builder().putInt("KEY_MODE", code).putString("BCD_2", message)
                .putString("BCD_1", sku).build());
    }

    public static void postProgress(int code, String message, BaseWorker worker) {
        post(code, message, null, worker);
    }
}
