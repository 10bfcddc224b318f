package app.state;

/** The sync has ended. */
public class FinishedSyncState extends SyncState {
    public FinishedSyncState() {
        super(3);
    }

    protected FinishedSyncState(int level) {
        super(level);
    }
}
