package com.google.android.material.datepicker;

/** The part of a byte array from its offset up to its limit (the app's own class). */
public final class ByteRange {
    public final int offset;
    public final int limit;
    public final byte[] data;

    public ByteRange(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
