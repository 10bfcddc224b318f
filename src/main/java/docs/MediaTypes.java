package docs;

import mime.MimeTypes;

/**
 * The kinds of document that the app opens, from a URL's extension. Pages, images and text can
 * be shown in the app while online (cacheable); an archive is always downloaded first.
 */
public final class MediaTypes {

    public static final int UNKNOWN = 0;
    public static final int PDF = 1;
    public static final int IMAGE = 2;
    public static final int HTML = 3;
    public static final int TEXT = 4;
    public static final int AUDIO = 5;
    public static final int VIDEO = 6;
    public static final int OFFICE = 7;
    public static final int ARCHIVE = 33;

    private MediaTypes() {
    }

    public static int getType(String url) {
        switch (MimeTypes.extensionOf(url)) {
            case "pdf":
                return PDF;
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "bmp":
                return IMAGE;
            case "htm": case "html":
                return HTML;
            case "txt":
                return TEXT;
            case "mp3": case "m4a": case "aac": case "wav": case "ogg":
                return AUDIO;
            case "mp4": case "m4v": case "mov": case "webm": case "3gp":
                return VIDEO;
            case "doc": case "docx": case "xls": case "xlsx": case "ppt": case "pptx":
                return OFFICE;
            case "zip":
                return ARCHIVE;
            default:
                return UNKNOWN;
        }
    }

    /** Kinds that the app shows itself, from the cache, while online. */
    public static boolean isCacheable(int type) {
        return type == PDF || type == IMAGE || type == HTML || type == TEXT;
    }
}
