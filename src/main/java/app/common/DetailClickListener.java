package app.common;

import android.util.Log;

/** The app's log of what went wrong in background work. */
public final class DetailClickListener {
    private DetailClickListener() {
    }

    public static void log(String message) {
        Log.w("App", message);
    }
}
