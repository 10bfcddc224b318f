package app.bookmark;

import downloads.DownloadEvent;

/** Posted on a guide screen's bus once a bookmark changed; it names no item. */
public final class BookmarkEvent extends DownloadEvent {
    public BookmarkEvent(int type) {
        super(type, 0);
    }
}
