package app.image;

import android.widget.ImageView;

import java.io.File;

/** Shows a picture kept in a folder (given by its path), fetching it from its URL the first time. */
public final class PictureLoader {
    private PictureLoader() {
    }

    /** The path may be the picture's full path under the folder, or its name in it. */
    public static void load(String path, String url, String folder, ImageView view) {
        String name = path.startsWith(folder + "/") ? path.substring(folder.length() + 1) : path;
        app.pictures.PictureLoader.load(name, url, new File(folder), view);
    }
}
