package app.urls;

import app.download.ServerUrls;

/** The server address of the app's pictures. */
public final class ImageUrls {
    private ImageUrls() {
    }

    /** The picture's URL on the CMS, by its file name (the last part of its local path). */
    public static String buildImageUrl(String path) {
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        return "https://" + ServerUrls.CMS_HOST + "/pictures/" + name;
    }
}
