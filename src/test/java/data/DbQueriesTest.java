package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pages.PageItem;
import settings.AppSettings;

/** The saved pages' list reads the guide's pages (ZPAGE) by name. */
@RunWith(RobolectricTestRunner.class)
public class DbQueriesTest {

    @Test
    public void theSavedPagesComeByNameWithTheirAddress() {
        AppSettings db = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        db.getWritableDatabase().execSQL("CREATE TABLE ZPAGE (ZKEY TEXT, ZNAME TEXT, ZURL TEXT, ZURLISTEMPLATE INTEGER)");
        db.getWritableDatabase().execSQL("INSERT INTO ZPAGE VALUES ('t', 'Tips', 'https://a.example/tips', 0), ('f', 'Faq', 'https://a.example/{lang}/faq', 1)");

        try (Cursor cursor = DbQueries.querySavedPages(db)) {
            assertTrue(cursor.moveToNext());
            PageItem first = DbQueries.readPage("", cursor, db);
            assertEquals("Faq", first.name);
            assertEquals("f", first.key);
            assertTrue(first.urlIsTemplate);
            assertTrue(cursor.moveToNext());
            assertEquals("https://a.example/tips", DbQueries.readPage("", cursor, db).url);
        }
    }
}
