package res;

import android.util.TypedValue;

/** A TypedValue for each thread, to read resources without allocating one each time. */
public final class ThreadLocalHolder {
    private ThreadLocalHolder() {
    }

    public static final ThreadLocal<TypedValue> threadLocal = new ThreadLocal<>();
}
