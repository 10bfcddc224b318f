package g0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Hands a future's outcome on to a completer. */
public final class FutureHelper {
    private FutureHelper() {
    }

    /**
     * When the future is done, the completer gets its value or failure (a cancelled future cancels
     * the completer); with propagateCancellation, cancelling the completer's future cancels it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void propagate(boolean propagateCancellation, ListenableFuture future,
                                 CallbackToFutureAdapter.Completer completer, Executor executor) {
        future.addListener(() -> {
            if (future.isCancelled()) {
                completer.setCancelled();
                return;
            }
            try {
                completer.set(future.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (Exception e) {
                completer.setException(e);
            }
        }, executor);
        if (propagateCancellation) {
            completer.addCancellationListener(() -> future.cancel(true), executor);
        }
    }
}
