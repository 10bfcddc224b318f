package model;

import android.database.Cursor;

/** A subject (a list of places) of the guide, as the browser list shows it. */
public class SubjectInfo {
    public int id;
    public String type;
    public boolean sortable;
    public boolean hasOverview;

    /** Subjects of dated items (events, the trip's bookings) sort by their dates. */
    public boolean isDateBased() {
        return "event".equalsIgnoreCase(type) || "booking".equalsIgnoreCase(type);
    }

    /** The subject of that id, or null. */
    public static SubjectInfo load(int id, data.QueryBuilder db) {
        try (Cursor cursor = db.query("SELECT ZIDMTRIP, ZTYPE, ZISSORTABLE, ZHASOVERVIEW FROM ZSUBJECT WHERE ZIDMTRIP=?",
                new String[]{String.valueOf(id)})) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            SubjectInfo info = new SubjectInfo();
            info.id = cursor.getInt(0);
            info.type = cursor.getString(1);
            info.sortable = cursor.getInt(2) == 1;
            info.hasOverview = cursor.getInt(3) == 1;
            return info;
        }
    }
}
