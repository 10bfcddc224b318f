package analytics;

/** Playback statistics that the player's events add up: skipped and dropped frames, the last load. */
public final class StatsCollector {
    public long totalSkipped;
    public long totalDropped;
    public Object latestLoadValue;
}
