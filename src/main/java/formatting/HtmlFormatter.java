package formatting;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** The MIME type of a file from its url's extension; unknown ones are application/octet-stream. */
public final class HtmlFormatter {
    private HtmlFormatter() {
    }

    public static String getMimeType(String url) {
        String extension = url == null ? null : MimeTypeMap.getFileExtensionFromUrl(url);
        String type = extension == null || extension.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        return type == null ? "application/octet-stream" : type;
    }
}
