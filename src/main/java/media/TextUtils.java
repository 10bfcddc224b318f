package media;

/** Converts a time in microseconds into the index of the sample that plays then. */
public interface TextUtils {
    long toSampleIndex(long timeUs);
}
