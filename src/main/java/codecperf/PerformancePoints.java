package codecperf;

import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;

/** The video performance that the app asks of a decoder: 720p at 60 frames a second (API 29 and up). */
public final class PerformancePoints {
    private static PerformancePoint reference;

    private PerformancePoints() {
    }

    /** Makes the reference point once. */
    public static synchronized void ensureLoaded() {
        if (reference == null) {
            reference = new PerformancePoint(1280, 720, 60);
        }
    }

    public static synchronized PerformancePoint createReference() {
        ensureLoaded();
        return reference;
    }
}
