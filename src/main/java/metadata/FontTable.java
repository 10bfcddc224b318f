package metadata;

import java.nio.ByteBuffer;

/** The emoji metadata table of a font file: where its root and vtable lie in the buffer. */
public final class FontTable {
    public int position;
    public int vtableStart;
    public short vtableSize;
    public ByteBuffer buffer;
}
