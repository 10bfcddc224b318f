package app.location;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Copies of content that the user picked on the device. */
public final class CursorUtils {
    private CursorUtils() {
    }

    /** Copies the content at uri into the file at path (its folder made); false when it cannot be read. */
    public static boolean copyUriToFile(String path, Uri uri, Activity activity) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return false;
            }
            common.StringUtils.copyToFile(in, path);
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
