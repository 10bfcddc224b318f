package common;

import android.util.Log;

/** Reports how the download steps went, to the log. */
public final class Analytics {
    private Analytics() {
    }

    public static void logStep(String step, boolean success, boolean running, String detail, boolean online) {
        Log.i("downloads", step + (success ? " ok" : " failed") + (running ? "" : " (stopped)")
                + (online ? "" : " (offline)") + (detail == null ? "" : ": " + detail));
    }
}
