package results;

import androidx.work.ListenableWorker;

/** A worker's result, ready to hand to the future that WorkManager waits on. */
public final class ResultFuture extends WorkResult {
    ResultFuture(ListenableWorker.Result result) {
        super(result);
    }
}
