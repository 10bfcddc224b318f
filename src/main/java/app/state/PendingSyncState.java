package app.state;

/** A sync waits to run. */
public class PendingSyncState extends SyncState {
    public PendingSyncState() {
        super(1);
    }

    protected PendingSyncState(int level) {
        super(level);
    }
}
