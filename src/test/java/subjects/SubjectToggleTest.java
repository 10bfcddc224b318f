package subjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.categoryhost.CategoryHostFragment;
import app.subjecthost.SubjectHostFragment;
import data.AppSettings;
import items.ChatItem;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Toggling a subject in the category dialogs (TaskDispatcher kinds 14 and 15) and "display all" (FragmentAction 1, 2). */
@RunWith(RobolectricTestRunner.class)
public class SubjectToggleTest {

    /** The guide screen that holds the dialogs and reloads its subjects when told. */
    public static class Host extends Fragment implements CategoryHostFragment, SubjectHostFragment {
        int refreshed;

        @Override
        public void refresh() {
            refreshed++;
        }
    }

    AppSettings db;
    Host host;

    GuideCategoryDialog open(GuideCategoryDialog dialog) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        db = SubjectTables.create(activity);
        db.execSql("ALTER TABLE ZSUBJECT ADD COLUMN ZISSELECTEDBYUSER INTEGER", new Object[0]);
        SubjectTables.add(db, 5, "museum", "#112233", 1, 1, 1);
        db.execSql("UPDATE ZSUBJECT SET ZISSELECTEDBYUSER = ?", new Object[] {1});
        host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        dialog.show(host.getChildFragmentManager(), "subjects");
        host.getChildFragmentManager().executePendingTransactions();
        return dialog;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    int selected() {
        try (Cursor cursor = db.rawQuery("SELECT ZISSELECTEDBYUSER FROM ZSUBJECT WHERE ZIDMTRIP = ?", new String[] {"5"})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    static ChatItem subject(boolean selected) {
        ChatItem item = new ChatItem();
        item.id = 5;
        item.selected = selected;
        return item;
    }

    @Test
    public void inAllSubjectsAToggleIsStoredAndTheDialogCloses() throws Exception {
        GuideCategoryDialog dialog = open(new AllSubjectsCategoryDialog());
        assertTrue(((ChatItem) dialog.loadItems().get(0)).selected);
        dialog.onSubjectSelected(subject(true));
        await(() -> host.refreshed > 0);
        assertEquals(0, selected());
        assertEquals(1, host.refreshed);
        assertFalse(dialog.isAdded());
        assertFalse(settings.LocaleUtils.get(host.requireContext()).getBoolean("DISPLAY_ALL_PARAM", true));
    }

    @Test
    public void inSelectedSubjectsAToggleIsStoredAndTheDialogStays() throws Exception {
        GuideCategoryDialog dialog = open(new SelectedSubjectCategoryDialog());
        dialog.onSubjectSelected(subject(false));
        await(() -> host.refreshed > 0);
        assertEquals(1, selected());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void displayAllIsStoredAndClosesTheAllSubjectsDialog() throws Exception {
        GuideCategoryDialog dialog = open(new AllSubjectsCategoryDialog());
        settings.LocaleUtils.get(host.requireContext()).putBoolean("DISPLAY_ALL_PARAM", false);
        dialog.getView().findViewById(com.tripmasters.guides.R.id.displayAllBtn).performClick();
        await(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        assertTrue(settings.LocaleUtils.get(host.requireContext()).getBoolean("DISPLAY_ALL_PARAM", false));
    }
}
