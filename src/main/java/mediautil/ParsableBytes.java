package mediautil;

/** A buffer of media bytes read in order: the bytes, the place read up to, and the end of the valid bytes. */
public class ParsableBytes {
    public final byte[] data;
    public int position;
    public final int limit;

    public ParsableBytes(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** The unread bytes as media3 reads them. */
    public androidx.media3.common.util.ParsableByteArray toByteArray() {
        androidx.media3.common.util.ParsableByteArray array = new androidx.media3.common.util.ParsableByteArray(data, limit);
        array.setPosition(position);
        return array;
    }
}
