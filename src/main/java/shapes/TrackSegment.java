package shapes;

/** One drawn part of a decoded track: its points as latitude, longitude, elevation and as latitude, longitude. */
public final class TrackSegment {

    public final int type;
    public final float[] latLonEle;
    public final float[] latLon;
    public final int mode;

    public TrackSegment(int type, float[] latLonEle, float[] latLon, int mode) {
        this.type = type;
        this.latLonEle = latLonEle;
        this.latLon = latLon;
        this.mode = mode;
    }
}
