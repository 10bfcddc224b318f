package handler;

import android.os.Handler;
import android.os.Looper;

/** Makes Handlers on API 28 and above. */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    /** A Handler whose messages are not held back by synchronization barriers. */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
