package analytics;

/** When and where in playback an event happened; the statistics callbacks carry it. */
public final class EventStamp {
}
