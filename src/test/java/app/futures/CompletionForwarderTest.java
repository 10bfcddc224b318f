package app.futures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import org.junit.Test;

/** A coroutine's Deferred seen as a future: its value, failure and cancellation reach the future. */
public class CompletionForwarderTest {

    private static ListenableFuture<Object> asFuture(CompletableDeferred<Object> deferred) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            deferred.invokeOnCompletion(new CompletionForwarder(completer, deferred, 3));
            return "Deferred.asListenableFuture";
        });
    }

    @Test
    public void theValueFailureAndCancellationReachTheFuture() throws Exception {
        CompletableDeferred<Object> done = CompletableDeferredKt.CompletableDeferred(null);
        ListenableFuture<Object> value = asFuture(done);
        done.complete("planned");
        assertEquals("planned", value.get());

        CompletableDeferred<Object> failing = CompletableDeferredKt.CompletableDeferred(null);
        ListenableFuture<Object> failed = asFuture(failing);
        failing.completeExceptionally(new IllegalStateException("no trip"));
        try {
            failed.get();
            throw new AssertionError("the future should have failed");
        } catch (ExecutionException e) {
            assertEquals("no trip", e.getCause().getMessage());
        }

        CompletableDeferred<Object> cancelling = CompletableDeferredKt.CompletableDeferred(null);
        ListenableFuture<Object> cancelled = asFuture(cancelling);
        cancelling.cancel(null);
        assertTrue(cancelled.isCancelled());
    }
}
