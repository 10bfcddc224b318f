package documents;

import android.os.Bundle;

import java.io.File;

/**
 * A document to show: where its file is (path, fileName), its url and type (DocumentType), and
 * for a segment's web page, that segment and its data.
 */
public final class Document {
    public int id;
    public String title;
    public int type;
    public String fileName;
    public String url;
    public String path;
    public boolean isFront;
    public boolean isEncrypted;
    public boolean isTripInfoDocument;
    public String segmentType;
    public int segmentId;
    public String blobData;

    /** The arguments of a viewer of this document. */
    public Bundle toArguments() {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("title", title);
        args.putInt("type", type);
        args.putString("imageFileName", fileName);
        args.putString("url", url);
        args.putString("path", path);
        args.putBoolean("isFront", isFront);
        args.putBoolean("isTripInfoDocument", isTripInfoDocument);
        return args;
    }

    /** A paged document is kept as a folder of page images. */
    public boolean isPaged() {
        return path != null && fileName != null && new File(path, fileName).isDirectory();
    }
}
