package bytes;

import resource.ResourceHolder;

/** A resource that is a byte array. */
public final class ByteArrayHolder implements ResourceHolder {
    private final byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
