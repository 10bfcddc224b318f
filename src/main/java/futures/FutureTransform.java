package futures;

import com.google.common.util.concurrent.ListenableFuture;

/** Turns a value into the future of the next step. */
public interface FutureTransform {
    ListenableFuture apply(Object value);
}
