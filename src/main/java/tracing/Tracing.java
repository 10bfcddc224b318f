package tracing;

import android.os.Trace;

/** Trace sections of the app (android.os.Trace). */
public final class Tracing {
    /** The trace backend; its class is read to close a section. */
    public static final Object impl = new Object();

    private Tracing() {
    }

    public static void begin() {
        Trace.beginSection("stream");
    }
}
