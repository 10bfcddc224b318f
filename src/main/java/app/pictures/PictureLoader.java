package app.pictures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a picture from the web in an image view: it is downloaded once into the folder under its
 * key, then read from there. The view keeps the key as its tag, so a view reused for another
 * picture in the meantime is left alone.
 */
public final class PictureLoader {
    private PictureLoader() {
    }

    public static void load(String key, String url, File folder, ImageView view) {
        view.setTag(key);
        tasks.BackgroundExecutor.execute(() -> {
            File file = new File(folder, key);
            if (!file.exists()) {
                download(url, file);
            }
            Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (bitmap != null && key.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static void download(String url, File file) {
        File partial = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                in.transferTo(out);
            } finally {
                connection.disconnect();
            }
            if (!partial.renameTo(file)) {
                partial.delete();
            }
        } catch (IOException e) {
            partial.delete();
        }
    }
}
