package app.model;

import android.database.Cursor;

import app.db.AppSettings;

/** The user's journals (ZJOURNAL) and their entries. */
public final class JournalStore {
    private JournalStore() {
    }

    /** A journal: its server id (0 before it is sent) and local id. */
    public static final class Journal {
        public int id;
        public String localId;
    }

    /** Deletes the journal of that local id with its entries. */
    public static void deleteEntry(String journalLocalId, AppSettings db) {
        db.database.delete("ZJOURNALENTRY", "ZJOURNALIDLOCAL = ?", new String[]{journalLocalId});
        db.database.delete("ZJOURNAL", "ZIDLOCAL = ?", new String[]{journalLocalId});
    }

    /**
     * The main journal; when there is none, a new empty one is made and kept if asked, else an
     * empty one (id 0) is answered.
     */
    public static Journal currentJournal(boolean create, AppSettings db) {
        Journal journal = new Journal();
        try (Cursor c = db.rawQuery("SELECT ifnull(ZIDSHARE, 0), ZIDLOCAL FROM ZJOURNAL WHERE ZISMAIN = 1 LIMIT 1", null)) {
            if (c != null && c.moveToFirst()) {
                journal.id = c.getInt(0);
                journal.localId = c.getString(1);
                return journal;
            }
        }
        if (create) {
            journal.localId = java.util.UUID.randomUUID().toString();
            db.execSql("INSERT INTO ZJOURNAL (ZIDLOCAL, ZISMAIN) VALUES (?, 1)", new Object[]{journal.localId});
        }
        return journal;
    }
}
