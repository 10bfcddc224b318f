package mediautil;

/** An event that is sent to each listener of a set, one call each. */
public interface ListenerEvent {
    void invoke(Object listener);
}
