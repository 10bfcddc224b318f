package channels;

/** The answer of a channel that could not hand a value over at once: the value waits in it. */
public final class Pending {
    public final Object value;

    public Pending(Object value) {
        this.value = value;
    }
}
