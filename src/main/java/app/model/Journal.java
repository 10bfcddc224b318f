package app.model;

import android.content.Context;
import android.database.Cursor;

import java.util.UUID;

import helpers.LocaleHelper;

/**
 * A travel journal (table ZJOURNAL): its local id, title, the id that the server gave it once it
 * was sent (0 before), and its privacy (2 private, 1 public). Each user has one main journal.
 */
public final class Journal {
    public static final int PRIVACY_PUBLIC = 1;
    public static final int PRIVACY_PRIVATE = 2;

    public String idLocal;
    public String title;
    public int serverId;
    public int privacy;
    public boolean isMain;

    /** The clause that keeps the signed-in user's journals, to append after a where clause. */
    /** The filter on the signed-in user's journals; its value is userArgs. */
    public static String userFilter(Context context) {
        return " and ZJOURNAL.ZUSERID=? ";
    }

    /** The argument of userFilter: the signed-in user's id. */
    public static String[] userArgs(Context context) {
        return new String[]{String.valueOf(LocaleHelper.getUserId(context))};
    }

    public static Journal findMain(app.db.AppSettings db) {
        return findMain(db.database);
    }

    /** The signed-in user's main journal, or null when there is none yet. */
    public static Journal findMain(data.AppSettings db) {
        Cursor cursor = db.rawQuery("select ZIDLOCAL, ZTITLE, ZIDSHARE, ZPRIVACY from ZJOURNAL where ZISMAIN=1 and ZUSERID=? limit 1",
                new String[]{String.valueOf(LocaleHelper.getUserId(db.context))});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Journal journal = new Journal();
            journal.idLocal = cursor.getString(0);
            journal.title = cursor.getString(1);
            journal.serverId = cursor.getInt(2);
            journal.privacy = cursor.getInt(3);
            journal.isMain = true;
            return journal;
        } finally {
            cursor.close();
        }
    }

    public static Journal create(boolean isMain, app.db.AppSettings db) {
        return create(isMain, db.database);
    }

    /** Makes a new private journal of the signed-in user, not yet on the server. */
    public static Journal create(boolean isMain, data.AppSettings db) {
        Journal journal = new Journal();
        journal.idLocal = UUID.randomUUID().toString();
        journal.title = "";
        journal.privacy = PRIVACY_PRIVATE;
        journal.isMain = isMain;
        db.execSql("insert into ZJOURNAL (ZIDLOCAL, ZISMAIN, ZTITLE, ZIDSHARE, ZPRIVACY, ZUSERID) values (?, ?, ?, 0, ?, ?)",
                new Object[]{journal.idLocal, isMain ? 1 : 0, journal.title, journal.privacy, LocaleHelper.getUserId(db.context)});
        return journal;
    }

    /**
     * Gives the main journal (made when missing) its title and marks it to be published with the
     * next sync. Answers whether it was stored.
     */
    public static Boolean publish(String title, data.AppSettings db) {
        Journal journal = findMain(db);
        if (journal == null) {
            journal = create(true, db);
        }
        db.execSql("update ZJOURNAL set ZTITLE=?, ZTOPUBLISH=1 where ZIDLOCAL=?", new Object[]{title, journal.idLocal});
        return Boolean.TRUE;
    }

    /** Stores the main journal's title. */
    public static void saveTitle(String title, data.AppSettings db) {
        db.execSql("update ZJOURNAL set ZTITLE=? where ZISMAIN=1 and ZUSERID=?", new Object[]{title, LocaleHelper.getUserId(db.context)});
    }

    /** Stores this journal's privacy. */
    public void savePrivacy(int privacy, data.AppSettings db) {
        this.privacy = privacy;
        db.execSql("update ZJOURNAL set ZPRIVACY=? where ZIDLOCAL=?", new Object[]{privacy, idLocal});
    }

    /** Removes the journal and its entries. */
    public static void delete(String idLocal, data.AppSettings db) {
        db.execSql("delete from ZJOURNALENTRY where ZJOURNALIDLOCAL=?", new Object[]{idLocal});
        db.execSql("delete from ZJOURNAL where ZIDLOCAL=?", new Object[]{idLocal});
    }
}
