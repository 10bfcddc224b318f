package subjects;

import android.content.Context;

import data.AppSettings;

/** The subject tables of the app's database, as the subject queries read them, for the tests. */
final class SubjectTables {
    private SubjectTables() {
    }

    static AppSettings create(Context context) {
        AppSettings db = AppSettings.getInstance(context);
        db.execSql("CREATE TABLE IF NOT EXISTS ZSUBJECT (Z_PK INTEGER PRIMARY KEY, ZIDMTRIP INTEGER, ZTYPE TEXT,"
                + " ZSYMBOL TEXT, ZNAME TEXT, ZMAINCOLOR TEXT, ZLEVEL INTEGER, ZISACTIVE INTEGER)", new Object[0]);
        db.execSql("CREATE TABLE IF NOT EXISTS ZSUBJECTCONFITEM (Z_PK INTEGER PRIMARY KEY, ZSUBJECT INTEGER,"
                + " ZSUBJECTCONF INTEGER, ZPOSITION INTEGER)", new Object[0]);
        db.execSql("CREATE TABLE IF NOT EXISTS ZGUIDE (Z_PK INTEGER PRIMARY KEY, ZSUBJECTCONF INTEGER, ZISSELECTED INTEGER)",
                new Object[0]);
        db.execSql("INSERT INTO ZGUIDE (ZSUBJECTCONF, ZISSELECTED) VALUES (1, 1), (2, 0)", new Object[0]);
        return db;
    }

    /** An active subject of the selected guide's configuration (conf 1), or of another (conf 2). */
    static void add(AppSettings db, int id, String type, String color, int level, int position, int conf) {
        db.execSql("INSERT INTO ZSUBJECT (ZIDMTRIP, ZTYPE, ZSYMBOL, ZNAME, ZMAINCOLOR, ZLEVEL, ZISACTIVE)"
                + " VALUES (?, ?, 'e60a', ?, ?, ?, 1)", new Object[]{id, type, "S" + id, color, level});
        db.execSql("INSERT INTO ZSUBJECTCONFITEM (ZSUBJECT, ZSUBJECTCONF, ZPOSITION) VALUES (?, ?, ?)",
                new Object[]{id, conf, position});
    }
}
