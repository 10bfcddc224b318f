package app.state;

/** No sync has run. */
public final class IdleSyncState extends SyncState {
    public static final IdleSyncState INSTANCE = new IdleSyncState();

    private IdleSyncState() {
        super(0);
    }
}
