package images;

import android.widget.ImageView;

import java.io.File;

/** Shows a picture kept in a folder, fetching it from its URL the first time. */
public final class PictureLoader {
    private PictureLoader() {
    }

    public static void load(String key, String url, File folder, ImageView view) {
        app.pictures.PictureLoader.load(key, url, folder, view);
    }
}
