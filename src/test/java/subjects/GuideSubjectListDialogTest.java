package subjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velbevik.view.guide.GuideActivityFragment;

import data.AppSettings;

import java.util.ArrayList;
import java.util.List;

import listing.PoiListDialog;
import listing.PoiRow;
import model.SubjectRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideSubjectListDialogTest {

    FragmentActivity activity;

    GuideSubjectListDialog open(Fragment host, String data) {
        activity = Robolectric.setupActivity(FragmentActivity.class);
        AppSettings db = SubjectTables.create(activity);
        SubjectTables.add(db, 5, "museum", "#112233", 2, 2, 1);
        SubjectTables.add(db, 6, "coupon", "bad colour", 3, 1, 1);
        SubjectTables.add(db, 7, "park", "#445566", 2, 3, 1);
        SubjectTables.add(db, 900002, "park", "#445566", 2, 4, 1);
        db.execSql("CREATE TABLE ZPOI (Z_PK INTEGER PRIMARY KEY, ZIDMTRIP INTEGER, ZNAME TEXT, ZSUBJECT INTEGER,"
                + " ZCITY INTEGER, ZLATITUDE REAL, ZLONGITUDE REAL, ZFAVORITE INTEGER, ZISACTIVE INTEGER)", new Object[0]);
        db.execSql("INSERT INTO ZPOI VALUES (1, 101, 'Louvre', 5, 1, 0, 0, 0, 1), (2, 102, 'Orsay', 5, 1, 0, 0, 0, 1),"
                + " (3, 103, 'Park', 7, 1, 0, 0, 0, 1)", new Object[0]);
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        GuideSubjectListDialog dialog = new GuideSubjectListDialog();
        Bundle args = new Bundle();
        args.putString("KY_DATA", data); // the subjects to show (ids separated by commas; empty for all)
        dialog.setArguments(args);
        dialog.show(host.getChildFragmentManager(), "subjects");
        host.getChildFragmentManager().executePendingTransactions();
        return (GuideSubjectListDialog) host.getChildFragmentManager().getFragments().get(0);
    }

    static List<Integer> ids(List<?> rows) {
        List<Integer> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(((SubjectRow) row).id);
        }
        return ids;
    }

    @Test
    public void listsTheSubjectsThatItsDataNamesInTheGuidesOrder() {
        List<?> rows = open(new GuideActivityFragment(), "7, 6,5").loadItems();
        assertEquals(List.of(6, 5, 7), ids(rows));
        SubjectRow coupon = (SubjectRow) rows.get(0);
        assertEquals(0, coupon.color); // a malformed colour gives no colour, the row stays
        assertEquals(1, coupon.position);
    }

    @Test
    public void withoutDataItListsAllButTheReservedIds() {
        assertEquals(List.of(6, 5, 7), ids(open(new Fragment(), null).loadItems()));
    }

    @Test
    public void aTapOpensTheListOfTheSubjectsPlacesAndCloses() throws Exception {
        GuideSubjectListDialog dialog = open(new GuideActivityFragment(), "");
        dialog.onSubjectClicked(5);
        FragmentManager fm = activity.getSupportFragmentManager();
        PoiListDialog list = null;
        for (int i = 0; i < 100 && list == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = (PoiListDialog) fm.findFragmentByTag(PoiListDialog.class.getName());
        }
        assertNotNull(list);
        assertFalse(dialog.isAdded());
        assertEquals("S5", list.titleView.getText().toString());
        for (int i = 0; i < 100 && list.rows.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (PoiRow row : list.rows) {
            names.add(row.name);
        }
        assertEquals(List.of("Louvre", "Orsay"), names);
    }

    @Test
    public void aTapElsewhereOnlyCloses() throws Exception {
        GuideSubjectListDialog dialog = open(new Fragment(), null);
        dialog.onSubjectClicked(5);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PoiListDialog.class.getName()));
    }
}
