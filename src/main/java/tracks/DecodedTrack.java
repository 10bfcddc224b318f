package tracks;

import shapes.TrackSegment;

/** A track decoded from its binary block: its segments in order. */
public final class DecodedTrack {

    public final TrackSegment[] segments;

    public DecodedTrack(TrackSegment[] segments) {
        this.segments = segments;
    }
}
