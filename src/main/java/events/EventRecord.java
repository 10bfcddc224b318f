package events;

/** One event of the app: its type and when it happened (milliseconds). */
public final class EventRecord {
    public final int type;
    public final long timestamp;

    public EventRecord(int type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }
}
