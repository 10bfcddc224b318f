package media;

import java.nio.ByteBuffer;

/** Decodes media from its encoded bytes. */
public final class MediaDecoder {
    public final ByteBuffer data;

    public MediaDecoder(ByteBuffer data) {
        this.data = data;
    }
}
