package app.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;

import data.AppSettings;

import java.time.OffsetDateTime;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import journal.NotesListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditNoteFragmentTest {

    /** A screen that keeps the notes edited in its child editor. */
    public static class Keeper extends Fragment implements NotesListener {
        final BlockingQueue<Object[]> saved = new ArrayBlockingQueue<>(4);

        @Override
        public void saveNote(String data, OffsetDateTime dateTime, String text) {
            saved.add(new Object[]{data, dateTime, text});
        }
    }

    static final OffsetDateTime DATE = OffsetDateTime.parse("2024-05-04T14:30:00+02:00");

    Keeper keeper;

    EditNoteFragment open(Bundle args) throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AppSettings db = AppSettings.getInstance(activity);
        db.execSql("CREATE TABLE ZPICTURE (Z_PK INTEGER PRIMARY KEY, ZNOTE TEXT, ZNOTEDATE TEXT)", new Object[0]);
        db.execSql("CREATE TABLE ZJOURNALENTRY (Z_PK INTEGER PRIMARY KEY, ZIDLOCAL TEXT, ZTEXT TEXT, ZDATE TEXT)", new Object[0]);
        db.execSql("INSERT INTO ZPICTURE VALUES (7, 'Old note', ?)", new Object[]{DATE.toString()});
        db.execSql("INSERT INTO ZJOURNALENTRY VALUES (1, 'je-1', 'Journal note', NULL)", new Object[0]);
        keeper = new Keeper();
        activity.getSupportFragmentManager().beginTransaction().add(keeper, "keeper").commitNow();
        EditNoteFragment editor = new EditNoteFragment();
        editor.setArguments(args);
        editor.showNow(keeper.getChildFragmentManager(), "editor");
        // the note loads on a background thread and arrives through the main looper
        for (int i = 0; i < 100 && editor.note == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return editor;
    }

    @Test
    public void savesTheEditedNoteOfAPictureThroughTheParent() throws Exception {
        Bundle args = new Bundle();
        args.putInt("picturePk", 7);
        EditNoteFragment editor = open(args);
        assertEquals("Old note", editor.noteEditor.getText().toString());
        assertEquals(View.VISIBLE, editor.dateView.getVisibility());

        editor.noteEditor.setText("  New note \n");
        editor.getView().findViewById(R.id.saveBtn).performClick();

        Object[] saved = keeper.saved.poll(5, TimeUnit.SECONDS);
        assertNotNull(saved);
        assertEquals("", saved[0]);
        assertEquals(DATE, saved[1]);
        assertEquals("New note", saved[2]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isAdded());
    }

    @Test
    public void aJournalPictureLoadsAndSavesByItsData() throws Exception {
        Bundle args = new Bundle();
        args.putBoolean("is_journal_picture", true);
        args.putString("KY_DATA", "je-1");
        EditNoteFragment editor = open(args);
        assertEquals("Journal note", editor.noteEditor.getText().toString());
        // a note without a date shows none
        assertEquals(View.GONE, editor.timeView.getVisibility());

        editor.getView().findViewById(R.id.saveBtn).performClick();
        Object[] saved = keeper.saved.poll(5, TimeUnit.SECONDS);
        assertEquals("je-1", saved[0]);
        assertEquals("Journal note", saved[2]);
    }

    @Test
    public void aMissingNoteIsNotSavedAndTheEditorCloses() throws Exception {
        Bundle args = new Bundle();
        args.putInt("picturePk", 99);
        EditNoteFragment editor = open(args);
        assertNull(editor.note);
        // the date and time labels wait for a note; a tap before it opens no picker
        editor.getView().findViewById(R.id.dateTV).performClick();
        editor.timeView.performClick();
        editor.getView().findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isAdded());
        assertNull(keeper.saved.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aNewDayKeepsTheTimeAndANewTimeKeepsTheDay() throws Exception {
        Bundle args = new Bundle();
        args.putInt("picturePk", 7);
        EditNoteFragment editor = open(args);

        editor.onDateSet(OffsetDateTime.parse("2024-06-10T00:00:00+02:00"));
        assertEquals(OffsetDateTime.parse("2024-06-10T14:30:00+02:00"), editor.note.dateTime);

        editor.onTimeSet(-1, 9, 5);
        assertEquals(OffsetDateTime.parse("2024-06-10T09:05:00+02:00"), editor.note.dateTime);
        assertTrue(editor.timeView.getText().toString().contains("9"));
    }
}
