package images;

import android.widget.ImageView;

import java.io.File;

/** Shows a picture kept in a folder, fetching it from its URL the first time. */
public final class PictureLoader {
    private PictureLoader() {
    }

    /**
     * Shows a picture of the guide by its file name: from the guide's pictures folder (or the
     * folder given), fetched from the CMS's pictures of that place id the first time.
     */
    public static void load(String imageFile, int placeId, File folder, ImageView view) {
        File dir = folder != null ? folder : common.AppStorage.get(view.getContext()).imageDir;
        load(imageFile, app.download.ServerUrls.baseUrl + "/pictures/" + placeId + "/" + imageFile, dir, view);
    }

    public static void load(String key, String url, File folder, ImageView view) {
        app.pictures.PictureLoader.load(key, url, folder, view);
    }
}
