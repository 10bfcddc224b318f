package app.common;

import android.util.Log;

/** Logs an error message that a server returned. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String message) {
        Log.e("ErrorLogger", String.valueOf(message));
    }
}
