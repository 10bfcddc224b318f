package pictures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows a place's photo, kept as a file (its path, under the folder when one is given), in an
 * image view, read off the main thread. The view keeps the photo id as its tag, so a view reused
 * for another photo in the meantime is left alone; a photo that is missing leaves the view as it is.
 */
public final class PictureLoader {
    private PictureLoader() {
    }

    public static void load(int photoId, String path, File folder, ImageView view) {
        if (path == null || view == null) {
            return;
        }
        view.setTag(photoId);
        File file = folder == null ? new File(path) : new File(folder, path);
        tasks.BackgroundExecutor.execute(() -> {
            Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (bitmap != null && Integer.valueOf(photoId).equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }
}
