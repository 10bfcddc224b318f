package notes;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.OffsetDateTime;
import java.util.UUID;

import app.model.Journal;
import app.notes.EditNoteFragment;
import journal.NotesListener;
import listeners.DataChangeListener;

/**
 * Writes a note of the journal: shows the note editor (EditNoteFragment) as its child and keeps
 * what it saves: a new note entry of the main journal, or the note of the journal picture that
 * data names. The screen that opened it is then told to load its data again.
 */
public final class NoteEditorDialog extends Fragment implements NotesListener {
    public static final String TAG = "NoteEditorDialog";
    public Object host;

    /** data: the local id of the journal picture whose note is edited; null for a new note. */
    public static NoteEditorDialog show(FragmentManager fm, String data) {
        NoteEditorDialog dialog = new NoteEditorDialog();
        Bundle args = new Bundle();
        args.putString("KY_DATA", data);
        dialog.setArguments(args);
        fm.beginTransaction().add(dialog, TAG).commitNow();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (savedInstanceState == null) {
            String data = requireArguments().getString("KY_DATA");
            EditNoteFragment editor = new EditNoteFragment();
            Bundle args = new Bundle();
            // a note of the journal either way: a new one (no data) is saved as a new entry
            args.putBoolean("is_journal_picture", true);
            args.putString("KY_DATA", data);
            editor.setArguments(args);
            editor.show(getChildFragmentManager(), EditNoteFragment.class.getName());
        }
    }

    @Override
    public void saveNote(String entryId, OffsetDateTime dateTime, String text) {
        data.AppSettings db = data.AppSettings.getInstance(requireContextOrHost());
        String date = dateTime == null ? OffsetDateTime.now().toString() : dateTime.toString();
        if (entryId == null || entryId.isEmpty()) {
            Journal journal = Journal.findMain(db);
            if (journal == null) {
                journal = Journal.create(true, db);
            }
            db.execSql("insert into ZJOURNALENTRY (ZIDLOCAL, ZJOURNALIDLOCAL, ZREMOVED, ZUPDATEDAT, ZTEXT, ZDATE) values (?, ?, 0, ?, ?, ?)",
                    new Object[]{UUID.randomUUID().toString(), journal.idLocal, System.currentTimeMillis(), text, date});
        } else {
            db.execSql("update ZJOURNALENTRY set ZTEXT=?, ZDATE=?, ZUPDATEDAT=? where ZIDLOCAL=?",
                    new Object[]{text, date, System.currentTimeMillis(), entryId});
        }
        Object listener = host;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener instanceof DataChangeListener) {
                ((DataChangeListener) listener).onDataChanged();
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        });
    }

    private android.content.Context requireContextOrHost() {
        if (getContext() != null) {
            return getContext();
        }
        return host instanceof Fragment ? ((Fragment) host).requireContext() : (android.content.Context) host;
    }
}
