package data;

import android.database.Cursor;

import pages.PageItem;
import settings.AppSettings;

/** The queries of the pages kept in the guide's database (ZPAGE). */
public final class DbQueries {
    private DbQueries() {
    }

    /** Every kept page, by name: its key, name, address and whether the address is a template. */
    public static Cursor querySavedPages(AppSettings db) {
        return db.rawQuery("SELECT ZKEY, ZNAME, ZURL, ZURLISTEMPLATE FROM ZPAGE ORDER BY ZNAME", null);
    }

    /** The page of the cursor's row, its columns named prefix + the ZPAGE column. */
    public static PageItem readPage(String prefix, Cursor cursor, AppSettings db) {
        PageItem page = new PageItem();
        page.key = cursor.getString(cursor.getColumnIndexOrThrow(prefix + "ZKEY"));
        page.name = cursor.getString(cursor.getColumnIndexOrThrow(prefix + "ZNAME"));
        page.url = cursor.getString(cursor.getColumnIndexOrThrow(prefix + "ZURL"));
        page.urlIsTemplate = cursor.getInt(cursor.getColumnIndexOrThrow(prefix + "ZURLISTEMPLATE")) > 0;
        return page;
    }
}
