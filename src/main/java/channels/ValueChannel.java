package channels;

/** The channel that a dispatcher hands values to; no receiver waits on it, so a value sent is pending. */
public final class ValueChannel {

    /** Returns a Pending for the value: its caller then schedules the value's block itself. */
    public synchronized Object trySend(Object value) {
        return new Pending(value);
    }
}
