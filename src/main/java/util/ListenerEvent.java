package util;

/** An event that is sent to each listener in turn. */
public interface ListenerEvent {
    void invoke(Object listener);
}
