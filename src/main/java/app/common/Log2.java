package app.common;

import android.util.Log;

/** Logging of the session layer. */
public final class Log2 {

    private static final String TAG = "MediaSession";

    private Log2() {
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
