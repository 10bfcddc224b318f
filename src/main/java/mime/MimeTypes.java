package mime;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** The MIME type of a file from its name or URL. */
public final class MimeTypes {

    private MimeTypes() {
    }

    /** The type of the URL's extension (query and fragment ignored); any type when unknown. */
    public static String fromUrl(String url) {
        String extension = extensionOf(url);
        String type = extension.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }

    public static String extensionOf(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
