package image;

import android.widget.ImageView;

import com.bumptech.glide.Priority;

import java.io.File;

/** Shows a picture kept in a folder, fetching it from its URL the first time. */
public final class PictureLoader {
    private PictureLoader() {
    }

    public static void load(String key, String url, File folder, Priority priority, ImageView view) {
        images.PictureLoader.load(key, url, folder, view);
    }
}
