package pictures;

import android.app.Activity;
import android.net.Uri;

/**
 * A picture (or video) to bring into the journal: its source, its kind (1 photo, 2 video), the
 * folder that keeps the copy; once imported, the new entry's local id and the copy's file name.
 */
public final class PictureImport {
    public final Uri source;
    public final int kind;
    public final String folder;
    public final Activity activity;
    public String entryId;
    public String fileName;

    public PictureImport(Uri source, int kind, String folder, Activity activity) {
        this.source = source;
        this.kind = kind;
        this.folder = folder;
        this.activity = activity;
    }
}
