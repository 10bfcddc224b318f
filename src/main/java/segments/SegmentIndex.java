package segments;

import media.SegmentUri;

/** Finds the segments of a media stream by index and by time. */
public interface SegmentIndex {
    SegmentUri segmentUriAt(long index);

    long firstSegmentIndex();

    long availableSegmentCount(long periodDuration, long nowTime);

    long segmentStartTime(long index);

    long pickSecond(long lastSnapshotValue, long currentSnapshotValue);

    long segmentIndexAt(long time, long periodDuration);

    long nextAvailableTime(long periodDuration, long nowTime);

    long firstAvailableSegmentIndex(long periodDuration, long nowTime);

    long getScale(long scale);

    boolean isAttached();
}
