package trips;

import android.database.Cursor;

import db.AppSettings;

/** Reads of the trip tables. */
public final class TripQueries {
    private TripQueries() {
    }

    /** The ids of the voyage's notifications (column znotificationid). */
    public static Cursor queryNotifications(int voyageId, AppSettings data) {
        return data.rawQuery("SELECT znotification.znotificationid AS znotificationid FROM znotification WHERE znotification.zvoyageid = ?",
                new String[]{String.valueOf(voyageId)});
    }
}
