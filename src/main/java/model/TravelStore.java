package model;

import android.database.Cursor;

/** The trip journals (travels) of the user: the one selected now, and choosing another. */
public final class TravelStore {
    /** The local key of the journal. */
    public final String travelKey;

    public TravelStore(String travelKey) {
        this.travelKey = travelKey;
    }

    /**
     * The active journal (ZISMAIN, as store.JournalStore sets it); with orAny, the first journal
     * when none is active. Its key is null when there is none.
     */
    public static TravelStore current(boolean orAny, data.QueryBuilder db) {
        String sql = orAny
                ? "SELECT ZIDLOCAL FROM ZJOURNAL ORDER BY ZISMAIN DESC LIMIT 1"
                : "SELECT ZIDLOCAL FROM ZJOURNAL WHERE ZISMAIN=1 LIMIT 1";
        try (Cursor cursor = db.query(sql, null)) {
            return new TravelStore(cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null);
        }
    }

    /** Makes the journal of that local key the active one. */
    public static void select(String travelKey, data.AppSettings db) {
        store.JournalStore.setActiveJournal(travelKey, db);
    }
}
