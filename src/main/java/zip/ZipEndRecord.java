package zip;

/** The end record of a zip archive's central directory: the directory's size and offset. */
public final class ZipEndRecord {
    public final int disk;
    public long size;
    public long offset;

    public ZipEndRecord(int disk) {
        this.disk = disk;
    }
}
