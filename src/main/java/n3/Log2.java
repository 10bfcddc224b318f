package n3;

import android.util.Log;

/** The media session's log, under one tag. */
public final class Log2 {

    public static final String TAG = "MediaSession";

    private Log2() {
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
