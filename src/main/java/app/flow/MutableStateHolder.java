package app.flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Holds one state that threads swap atomically. */
public final class MutableStateHolder {
    public static final AtomicReferenceFieldUpdater<MutableStateHolder, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(MutableStateHolder.class, Object.class, "state");

    volatile Object state;

    public MutableStateHolder(Object initial) {
        state = initial;
    }

    public boolean compareAndSet(Object expect, Object update) {
        return STATE_UPDATER.compareAndSet(this, expect, update);
    }
}
