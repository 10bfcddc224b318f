package events;

/**
 * An event about the journal screen, posted to the journal's observers: its type says what
 * happened, and for type 1 (edit mode changed) the flag says whether edit mode is now on.
 */
public final class JournalEvent {
    public final int type;
    public boolean flag;

    public JournalEvent(int type) {
        this.type = type;
    }
}
