package sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import data.TripDatabase;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;

/** When each guide was last brought up to date (ZSYNC), and what it has downloaded. */
public final class SyncState {
    private SyncState() {
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static void markDone(OffsetDateTime time, String sku, TripDatabase db) {
        ContentValues cv = new ContentValues();
        cv.put("ZSKU", sku);
        cv.put("ZTIME", time.toString());
        db.getWritableDatabase().insertWithOnConflict("ZSYNC", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The last update of sku, or the epoch when it never was. */
    public static OffsetDateTime lastUpdate(String sku, TripDatabase db) {
        try (Cursor c = db.query("SELECT ZTIME FROM ZSYNC WHERE ZSKU = ?", new String[] {sku})) {
            return c.moveToFirst() ? OffsetDateTime.parse(c.getString(0)) : OffsetDateTime.of(1970, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC);
        }
    }

    /** The downloaded files of sku, for the error report. */
    public static String describe(String sku, boolean files, boolean times, boolean versions, TripDatabase db) {
        StringBuilder out = new StringBuilder(" [" + sku + ":");
        try (Cursor c = db.query("SELECT ZFILE, ZTIMESTAMP, ZVERSION FROM ZDATADOWNLOAD WHERE ZSKU = ?", new String[] {sku})) {
            while (c.moveToNext()) {
                out.append(' ').append(files ? c.getString(0) : "");
                if (times) {
                    out.append('@').append(c.getLong(1));
                }
                if (versions && c.getString(2) != null) {
                    out.append('v').append(c.getString(2));
                }
            }
        }
        return out.append(']').toString();
    }
}
