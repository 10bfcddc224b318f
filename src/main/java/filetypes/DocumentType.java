package filetypes;

import java.util.Locale;

/**
 * A document's type from its url: 3 PDF, 2 HTML page, 4 plain text (shown as HTML), 1 image,
 * 33 video, 11 a web page (an http url of no known file), else 0 (a file to open elsewhere).
 */
public final class DocumentType {
    public static final int FILE = 0;
    public static final int IMAGE = 1;
    public static final int HTML = 2;
    public static final int PDF = 3;
    public static final int TEXT = 4;
    public static final int WEB_PAGE = 11;
    public static final int VIDEO = 33;

    private DocumentType() {
    }

    public static int fromUrl(String url) {
        if (url == null || url.isEmpty()) {
            return FILE;
        }
        String path = url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1);
        switch (extension) {
            case "pdf":
                return PDF;
            case "html":
            case "htm":
                return HTML;
            case "txt":
                return TEXT;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return IMAGE;
            case "mp4":
            case "m4v":
            case "mov":
            case "3gp":
            case "webm":
                return VIDEO;
            default:
                return path.startsWith("http://") || path.startsWith("https://") ? WEB_PAGE : FILE;
        }
    }
}
