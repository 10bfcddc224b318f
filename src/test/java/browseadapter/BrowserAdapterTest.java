package browseadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import data.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserAdapterTest {

    @Test
    public void listsTheSubjectsVisiblePlacesByNameUnderTheirInitialsAndFiltersThem() {
        AppSettings db = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        db.execSql("CREATE TABLE IF NOT EXISTS ZPOI (ZIDMTRIP INTEGER, ZNAME TEXT, ZSUBJECT INTEGER, ZHIDDEN INTEGER,"
                + " ZISACTIVE INTEGER, ZPOPULARITYRANK INTEGER)", new Object[0]);
        db.execSql("INSERT INTO ZPOI VALUES (1, 'Louvre', 5, 0, 1, 3), (2, 'Arc', 5, 0, 1, 1), (3, 'Atelier', 5, 0, 1, 2),"
                + " (4, 'Hidden', 5, 1, 1, 4), (5, 'Elsewhere', 6, 0, 1, 5)", new Object[0]);

        BrowserAdapter adapter = new BrowserAdapter(5, "name", true, db);

        assertEquals(5, adapter.getItemCount());
        assertTrue(adapter.isHeader(0));
        assertEquals("A", adapter.rows.get(0).title);
        assertEquals("Arc", adapter.rows.get(1).title);
        assertEquals("Atelier", adapter.rows.get(2).title);
        assertTrue(adapter.isHeader(3));

        adapter.filter("louv");
        assertEquals(2, adapter.getItemCount());
        assertEquals("Louvre", adapter.rows.get(1).title);
    }
}
