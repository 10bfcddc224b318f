package channels;

import java.util.ArrayDeque;

/** Hands values to the receivers that wait for them; a value that finds none waits for the next. */
public final class ValueChannel {
    private final ArrayDeque<Continuation> receivers = new ArrayDeque<>();
    private final ArrayDeque<Object> values = new ArrayDeque<>();

    /** Gives the value to a waiting receiver and returns it, or keeps it and returns a Pending. */
    public synchronized Object trySend(Object value) {
        Continuation receiver = receivers.poll();
        if (receiver == null) {
            values.add(value);
            return new Pending(value);
        }
        receiver.resume(value, null);
        return value;
    }

    /** The receiver gets the oldest waiting value at once, or the next one sent. */
    public synchronized void receive(Continuation receiver) {
        if (values.isEmpty()) {
            receivers.add(receiver);
        } else {
            receiver.resume(values.poll(), null);
        }
    }
}
