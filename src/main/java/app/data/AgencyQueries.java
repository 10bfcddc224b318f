package app.data;

import android.database.Cursor;

import app.model.Agency;
import app.storage.AppSettings;

/** Reads the travel agency that the app keeps. */
public final class AgencyQueries {
    private AgencyQueries() {
    }

    /** The stored agency, null when none is stored. */
    public static Agency findAgency(AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT ZIDMTRIP, ZNAME FROM ZAGENCY LIMIT 1", null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            Agency agency = new Agency();
            agency.id = c.getInt(0);
            agency.name = c.getString(1);
            return agency;
        }
    }
}
