package events;

/** Hears that a piece of work ended. */
public interface CompletionListener {
    void onComplete();
}
