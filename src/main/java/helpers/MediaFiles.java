package helpers;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The app's picture files. */
public final class MediaFiles {
    private MediaFiles() {
    }

    /**
     * A copy of the picture under the cache's share/ folder, which the app's file provider serves
     * to the app that it is shared with; the picture itself when it cannot be copied.
     */
    public static File getShareFile(Context context, String path) {
        File source = new File(path);
        File copy = new File(new File(context.getCacheDir(), "share"), source.getName());
        try (InputStream in = new FileInputStream(source)) {
            common.StringUtils.copyToFile(in, copy.getAbsolutePath());
            return copy;
        } catch (IOException e) {
            return source;
        }
    }
}
