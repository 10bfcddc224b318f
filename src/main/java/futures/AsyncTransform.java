package futures;

import com.google.common.util.concurrent.ListenableFuture;

/** Turns a value into the future of another (an asynchronous step of a chain). */
public interface AsyncTransform {
    ListenableFuture apply(Object value);
}
