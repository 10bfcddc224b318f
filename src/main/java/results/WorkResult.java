package results;

import androidx.work.Data;
import androidx.work.ListenableWorker;

/** The outcome of one of the app's workers, as WorkManager's result. */
public class WorkResult {
    public final ListenableWorker.Result result;

    protected WorkResult(ListenableWorker.Result result) {
        this.result = result;
    }

    public static ResultFuture success() {
        return new ResultFuture(ListenableWorker.Result.success());
    }

    public static ResultFuture success(Data output) {
        return new ResultFuture(ListenableWorker.Result.success(output));
    }

    public static ResultFuture failure() {
        return new ResultFuture(ListenableWorker.Result.failure());
    }

    public static ResultFuture retry() {
        return new ResultFuture(ListenableWorker.Result.retry());
    }
}
