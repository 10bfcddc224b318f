package zx;

/**
 * The trace marks of a call's listener: open opens a task, link links it to the call, close closes it. The
 * app records no traces, so they mark nothing.
 */
public final class CallTraceMarks {
    private CallTraceMarks() {
    }

    public static void open() {
    }

    public static void link() {
    }

    public static void close() {
    }
}
