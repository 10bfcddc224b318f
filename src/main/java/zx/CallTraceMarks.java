package zx;

/**
 * The trace marks of a call's listener: c opens a task, a links it to the call, b closes it. The
 * app records no traces, so they mark nothing.
 */
public final class CallTraceMarks {
    private CallTraceMarks() {
    }

    public static void c() {
    }

    public static void a() {
    }

    public static void b() {
    }
}
