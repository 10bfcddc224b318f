package app.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * Hands the end of a coroutine job to a future's completer, by kind: 3 a Deferred, whose value
 * completes the future (its failure fails it, its cancellation cancels it).
 */
public final class CompletionForwarder implements Function1<Throwable, Unit> {
    public final CallbackToFutureAdapter.Completer completer;
    public final Job job;
    public final int kind;

    public CompletionForwarder(CallbackToFutureAdapter.Completer completer, Job job, int kind) {
        this.completer = completer;
        this.job = job;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause == null) {
            completer.set(((Deferred<?>) job).getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
