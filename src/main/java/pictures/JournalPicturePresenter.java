package pictures;

import data.AppSettings;
import presenters.NotePresenter;
import trips.Note;

/** The note of a picture of the journal, by the entry's local id (ZJOURNALENTRY.ZIDLOCAL); an empty one for a new entry. */
public class JournalPicturePresenter extends NotePresenter {
    @Override
    public Note read(AppSettings db, String key) {
        // no key: a new entry, an empty note of now
        return key.isEmpty() ? new Note("", java.time.OffsetDateTime.now()) : PictureNotes.first(db, "SELECT ZTEXT, ZDATE FROM ZJOURNALENTRY WHERE ZIDLOCAL=?", key);
    }
}
