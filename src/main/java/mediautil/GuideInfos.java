package mediautil;

/** Numeric helpers of the media code. */
public final class GuideInfos {
    private GuideInfos() {
    }

    /** The value held within min and max (media3's Util.constrainValue). */
    public static long constrain(long value, long min, long max) {
        return androidx.media3.common.util.Util.constrainValue(value, min, max);
    }
}
