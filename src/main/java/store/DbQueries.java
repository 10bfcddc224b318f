package store;

import android.database.Cursor;

import data.AppSettings;

import model.PageItem;

/** An ancillary record of the guide (a partner tile: its title, colour and symbol), and the pages named by key. */
public class DbQueries {
    public String title;
    public int color;
    public String symbol;

    /** The ancillary of this id, null when there is none. */
    public static DbQueries findById(int ancillaryId, AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZTITLE, ZMAINCOLOR, ZSYMBOL FROM ZANCILLARY WHERE ZIDMTRIP = ?",
                new String[] {String.valueOf(ancillaryId)})) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            DbQueries record = new DbQueries();
            record.title = cursor.getString(0);
            String color = cursor.getString(1);
            record.color = util.StringUtils.isBlank(color) ? 0 : util.StringUtils.parseColorOr(0, color.startsWith("#") ? color : "#" + color);
            record.symbol = cursor.getString(2);
            return record;
        }
    }

    /** The page stored under this key (ZPAGE.ZKEY), null when there is none. */
    public static PageItem findByKey(String key, AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZNAME, ZURL, ZURLISTEMPLATE FROM ZPAGE WHERE ZKEY = ? LIMIT 1", new String[] {key})) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            PageItem page = new PageItem();
            page.name = cursor.getString(0);
            page.url = cursor.getString(1);
            page.urlIsTemplate = cursor.getInt(2) > 0;
            return page;
        }
    }
}
