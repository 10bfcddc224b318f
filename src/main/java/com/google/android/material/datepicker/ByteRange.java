package com.google.android.material.datepicker;

/** The part of a byte array from offset a up to limit b (the app's own class). */
public final class ByteRange {
    public final int a;
    public final int b;
    public final Object c;

    public ByteRange(byte[] data, int offset, int limit) {
        this.c = data;
        this.a = offset;
        this.b = limit;
    }
}
