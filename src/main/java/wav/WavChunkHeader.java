package wav;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/** The 8-byte header of a RIFF chunk: its id (big-endian) and its payload size (little-endian). */
public final class WavChunkHeader {
    public final int id;
    public final long size;

    private WavChunkHeader(int id, long size) {
        this.id = id;
        this.size = size;
    }

    /** Peeks the next chunk header of the input into the scratch array, without moving the read position. */
    public static WavChunkHeader peek(ExtractorInput input, ParsableByteArray scratch) throws IOException {
        input.peekFully(scratch.getData(), 0, 8);
        scratch.setPosition(0);
        int id = scratch.readInt();
        long size = scratch.readLittleEndianUnsignedInt();
        return new WavChunkHeader(id, size);
    }
}
