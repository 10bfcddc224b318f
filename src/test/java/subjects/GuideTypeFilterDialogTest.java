package subjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import data.AppSettings;

import java.util.ArrayList;
import java.util.List;

import model.SubjectRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTypeFilterDialogTest {

    static GuideTypeFilterDialog show(FragmentManager fm) {
        GuideTypeFilterDialog.showFilterDialog(fm);
        fm.executePendingTransactions();
        return (GuideTypeFilterDialog) fm.findFragmentByTag(GuideTypeFilterDialog.class.toString());
    }

    @Test
    public void listsTheGuidesLevelTwoSubjectsLessTheExcludedTypes() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AppSettings db = SubjectTables.create(activity);
        SubjectTables.add(db, 20, "restaurant", "#ff0000", 2, 2, 1);
        SubjectTables.add(db, 10, "museum", "#00ff00", 2, 1, 1);
        SubjectTables.add(db, 11, null, "#0000ff", 2, 3, 1);
        for (String type : new String[]{"Coupon", "tour", "activity", "EVENT", "practical_info", "picture", "advertising"}) {
            SubjectTables.add(db, 30 + type.length(), type, "#000000", 2, 4, 1);
        }
        SubjectTables.add(db, 900001, "museum", "#000000", 2, 5, 1); // reserved id
        SubjectTables.add(db, 12, "museum", "#000000", 1, 6, 1);      // another level
        SubjectTables.add(db, 13, "museum", "#000000", 2, 7, 2);      // a guide not selected
        SubjectTables.add(db, 14, "museum", "not a colour", 2, 8, 1); // its row is skipped

        List<SubjectRow> rows = show(activity.getSupportFragmentManager()).loadItems();

        List<Integer> ids = new ArrayList<>();
        for (SubjectRow row : rows) {
            ids.add(row.id);
        }
        assertEquals(List.of(10, 20, 11), ids);
        SubjectRow first = rows.get(0);
        assertEquals("S10", first.title);
        assertEquals("\ue60a", first.symbol);
        assertEquals(0xff00ff00, first.color);
        assertEquals(-1, first.count);
    }

    @Test
    public void showingAgainReplacesTheOpenDialog() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentManager fm = activity.getSupportFragmentManager();
        GuideTypeFilterDialog first = show(fm);
        GuideTypeFilterDialog second = show(fm);
        assertNotSame(first, second);
        assertTrue(first.isRemoving() || !first.isAdded());
        assertEquals(1, fm.getFragments().size());
    }

    @Test
    public void withoutTheTablesTheListIsEmpty() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        assertTrue(show(activity.getSupportFragmentManager()).loadItems().isEmpty());
    }
}
