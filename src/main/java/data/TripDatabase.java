package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The trip database: the traveller's trips (ZVOYAGE, ZTI_TRIPROLE_RELATION), their items
 * (ZTI_RELATION) with destinations and transports and their download state, the trip's add-on,
 * and the record of downloaded guide files (ZDATADOWNLOAD).
 */
public final class TripDatabase extends SQLiteOpenHelper {
    public static final String NAME = "trip.sqlite";
    private static TripDatabase instance;
    private final Context context;

    private TripDatabase(Context context) {
        super(context, NAME, null, 1);
        this.context = context;
    }

    /** The database of the app (a new app, as in each test, gets its own). */
    public static synchronized TripDatabase get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TripDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ZVOYAGE (Z_PK INTEGER PRIMARY KEY, ZIDMTRIP INTEGER, ZNAME TEXT)");
        db.execSQL("CREATE TABLE ZTI_TRIPROLE_RELATION (Z_PK INTEGER PRIMARY KEY, ZVOYAGEID INTEGER, ZISMAIN INTEGER)");
        db.execSQL("CREATE TABLE ZTI_RELATION (Z_PK INTEGER PRIMARY KEY, ZVOYAGEID INTEGER, ZTRIPITEMID INTEGER, ZKIND TEXT)");
        db.execSQL("CREATE TABLE ZTI_DESTINATION (Z_PK INTEGER PRIMARY KEY, ZID INTEGER, ZVOYAGEID INTEGER, ZGUIDESKU TEXT, ZGUIDEID INTEGER, ZSTARTDATE INTEGER, ZENDDATE INTEGER, ZHASDOWNLOAD INTEGER, ZDOWNLOADSTATUS INTEGER DEFAULT 0, ZDOWNLOADPROGRESS INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE ZTI_TRANSPORT (Z_PK INTEGER PRIMARY KEY, ZID INTEGER, ZDEPARTURE_IATA TEXT, ZARRIVAL_IATA TEXT, ZTRANSPORT_TYPE TEXT, ZDOWNLOADSTATUS INTEGER DEFAULT 0, ZDOWNLOADPROGRESS INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE ZADDON (Z_PK INTEGER PRIMARY KEY, ZID INTEGER, ZSTATE INTEGER, ZACTIVE INTEGER, ZBLOCKED INTEGER)");
        db.execSQL("CREATE TABLE ZDATADOWNLOAD (Z_PK INTEGER PRIMARY KEY, ZSKU TEXT, ZFILE TEXT, ZVERSION TEXT, ZTIMESTAMP INTEGER)");
        db.execSQL("CREATE TABLE ZSYNC (ZSKU TEXT PRIMARY KEY, ZTIME TEXT)");
        db.execSQL("CREATE TABLE ZCONTENTLANGUAGE (ZSKU TEXT, ZLANG TEXT)");
        db.execSQL("CREATE TABLE ZTRIPITEM (ZID INTEGER PRIMARY KEY, ZNAME TEXT)");
        db.execSQL("CREATE TABLE ZGUIDEBOOK (ZID INTEGER PRIMARY KEY, ZKIND INTEGER, ZCITY INTEGER, ZSKU TEXT, ZNAME TEXT)");
        db.execSQL("CREATE TABLE ZPLACEINDEX (ZSKU TEXT, ZNAME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int update(String table, String where, ContentValues values, String[] args) {
        return getWritableDatabase().update(table, values, where, args);
    }

    public Cursor query(String sql, String[] args) {
        return getWritableDatabase().rawQuery(sql, args);
    }
}
