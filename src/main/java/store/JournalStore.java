package store;

import data.AppSettings;

/** The travel journals kept in the database (table ZJOURNAL). */
public final class JournalStore {

    private JournalStore() {
    }

    /** Makes this journal the active one (ZISMAIN 1) and every other journal inactive. */
    public static void setActiveJournal(String journalId, AppSettings db) {
        db.execSql("UPDATE ZJOURNAL SET ZISMAIN = CASE WHEN ZIDLOCAL = ? THEN 1 ELSE 0 END", new Object[]{journalId});
    }
}
