package callbacks;

import androidx.lifecycle.Observer;

import app.notes.EditNoteFragment;

import trips.Note;

/** Receives what a presenter loaded, for its screen; kind 15: the note of the note editor. */
public final class PresenterCallback implements Observer<Object> {
    public final Object target;
    public final int kind;

    public PresenterCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 15: {
                EditNoteFragment fragment = (EditNoteFragment) target;
                // A note that could not be found leaves the editor empty: saving it then only closes.
                if (value == null || fragment.noteEditor == null) {
                    return;
                }
                Note note = (Note) value;
                fragment.note = note;
                fragment.noteEditor.setText(note.text);
                fragment.updateDateTimeLabels(note.dateTime);
                return;
            }
            default:
        }
    }
}
