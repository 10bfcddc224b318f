package util;

import android.util.Log;

/** The media session's log. */
public final class Log2 {
    private static final String TAG = "MediaSession";

    private Log2() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
