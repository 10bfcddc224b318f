package pictures;

import data.AppSettings;
import presenters.NotePresenter;
import trips.Note;

/** The note of a picture of the guide, by the picture's key (ZPICTURE.Z_PK). */
public class PictureNotePresenter extends NotePresenter {
    @Override
    public Note read(AppSettings db, String key) {
        return PictureNotes.first(db, "SELECT ZNOTE, ZNOTEDATE FROM ZPICTURE WHERE Z_PK=?", key);
    }
}
