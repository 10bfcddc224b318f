package app.state;

/** A state of the trips' sync; a state of a higher level wins when two are merged. */
public abstract class SyncState {
    public final int level;

    protected SyncState(int level) {
        this.level = level;
    }
}
