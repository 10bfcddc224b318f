package app.unzip;

/** Told of each file that an unzip writes. */
public interface UnzipListener {
    void onFileUnzipped(String path);
}
