package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import async.Job;

/**
 * Completes a future from another piece of work; kind 10: from a Job's end (its failure, a
 * cancellation, or success), and cancelling the future cancels the job.
 */
public final class FutureResolver implements CallbackToFutureAdapter.Resolver<Object> {
    public final Object source;
    public final int kind;

    public FutureResolver(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        final Job job = (Job) source;
        job.invokeOnCompletion(failure -> {
            if (failure == null) {
                completer.set(null);
            } else if (failure instanceof CancellationException) {
                completer.setCancelled();
            } else {
                completer.setException(failure);
            }
        });
        completer.addCancellationListener(job::cancel, Runnable::run);
        return "Job.toFuture";
    }
}
