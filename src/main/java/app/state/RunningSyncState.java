package app.state;

/** A sync runs. */
public class RunningSyncState extends SyncState {
    public RunningSyncState() {
        super(2);
    }

    protected RunningSyncState(int level) {
        super(level);
    }
}
