package pages;

import java.util.Locale;

import filetypes.DocumentType;

/** A page of the trip's documents (ZDOCUMENT): its id, type, file and url. */
public final class Page {
    public int id;
    public int type;
    public String fileName;
    public String url;

    /** A page of sound or video, which the player plays. */
    public boolean hasMedia() {
        if (type == DocumentType.VIDEO || DocumentType.fromUrl(url) == DocumentType.VIDEO) {
            return true;
        }
        String path = url == null ? "" : url.toLowerCase(Locale.ROOT);
        return path.endsWith(".mp3") || path.endsWith(".m4a") || path.endsWith(".aac") || path.endsWith(".ogg");
    }
}
