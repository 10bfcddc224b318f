package store;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** The pictures of the guide and of the user: where they are, copying them in, sampling them down. */
public final class ImageFiles {
    private ImageFiles() {
    }

    /** The largest power of two that keeps both sides of the decoded picture at least target pixels. */
    public static int sampleSize(BitmapFactory.Options options, int target) {
        int sample = 1;
        while (options.outWidth / (sample * 2) >= target && options.outHeight / (sample * 2) >= target) {
            sample *= 2;
        }
        return sample;
    }

    /** Copies the picture of the uri to the path; false when it could not be read or written. */
    public static boolean saveFromUri(String path, Uri uri, Context context) {
        File target = new File(path);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            in.transferTo(out);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The path of a picture of the guide, by its file name. */
    public static String resolvePath(Context context, String imageName) {
        return new File(common.AppStorage.get(context).imageDir, imageName).getAbsolutePath();
    }

    public static boolean exists(Context context, String imageName) {
        return imageName != null && !imageName.isEmpty() && new File(resolvePath(context, imageName)).exists();
    }
}
