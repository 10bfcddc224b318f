package store;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import data.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JournalStoreTest {

    @Test
    public void choosingAJournalMakesItTheOnlyActiveOne() {
        AppSettings db = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        // the table as the first-run database holds it (assets-src/schema.sql)
        db.execSql("CREATE TABLE IF NOT EXISTS ZJOURNAL (ZIDLOCAL TEXT, ZISMAIN INTEGER)", new Object[0]);
        db.execSql("INSERT INTO ZJOURNAL (ZIDLOCAL, ZISMAIN) VALUES (?, ?), (?, ?)", new Object[]{"rome", 1, "paris", 0});

        JournalStore.setActiveJournal("paris", db);

        try (Cursor cursor = db.rawQuery("SELECT ZIDLOCAL FROM ZJOURNAL WHERE ZISMAIN = 1", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("paris", cursor.getString(0));
        }
    }
}
