package callback;

import com.google.common.util.concurrent.FutureCallback;

/** The outcome of an asynchronous call (a Guava future's callback). */
public interface ResultCallback extends FutureCallback<Object> {
}
