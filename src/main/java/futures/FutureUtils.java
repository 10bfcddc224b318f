package futures;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Futures that are done at once. */
public final class FutureUtils {
    private FutureUtils() {
    }

    public static <V> ListenableFuture<V> completed(V value) {
        return Futures.immediateFuture(value);
    }
}
