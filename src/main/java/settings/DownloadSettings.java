package settings;

import android.database.Cursor;

import data.AppSettings;

/** The guide download's checks (the connection) and the stored flight search and journal counts. */
public final class DownloadSettings {
    /** The preferences of the flight search, and its keys. */
    public static final String PREFS = "flight_search";
    public static final String DEPARTURE = "departure_date";
    public static final String ARRIVAL = "arrival_date";

    private DownloadSettings() {
    }

    public static Boolean isConnected(AppSettings db) {
        return network.NetworkState.isConnected(db.context);
    }

    /** The flight search's stored dates: [0] departure, [1] arrival (ISO offset date-times, null when unset). */
    public static String[] getSearchDates(AppSettings db) {
        android.content.SharedPreferences prefs = db.context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE);
        return new String[] {prefs.getString(DEPARTURE, null), prefs.getString(ARRIVAL, null)};
    }

    /** The journals of the user. */
    public static int countJournals(AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM ZJOURNAL", null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
