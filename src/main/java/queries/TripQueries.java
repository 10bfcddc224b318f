package queries;

import android.database.Cursor;

import settings.AppSettings;

/** Reads of the guide tables. */
public final class TripQueries {
    private TripQueries() {
    }

    /** The guide's name, SKU and type, or null when the guide is not stored. */
    public static Object[] getGuideInfo(int guideId) {
        try (Cursor c = AppSettings.getInstance().query("SELECT ZNAME, ZSKU, ZGUIDETYPE FROM ZGUIDE WHERE ZIDMTRIP = ?", new String[]{String.valueOf(guideId)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            return new Object[]{c.getString(0), c.getString(1), c.getString(2)};
        }
    }
}
