package pictures;

import data.AppSettings;
import presenters.NotePresenter;
import trips.Note;

/** The note of a picture of the journal, by the entry's local id (ZJOURNALENTRY.ZIDLOCAL). */
public class JournalPicturePresenter extends NotePresenter {
    @Override
    public Note read(AppSettings db, String key) {
        return PictureNotes.first(db, "SELECT ZTEXT, ZDATE FROM ZJOURNALENTRY WHERE ZIDLOCAL=?", key);
    }
}
