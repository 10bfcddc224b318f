package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The trip tables of the app's database: the traveller's trips (ZVOYAGE, ZTI_TRIPROLE_RELATION), their items
 * (ZTI_RELATION) with destinations and transports and their download state, the trip's add-on,
 * and the record of downloaded guide files (ZDATADOWNLOAD).
 */
public final class TripDatabase extends SQLiteOpenHelper {
    public static final String NAME = yc.AppSettings.NAME; // the one database that the first start installs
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
        // The tables come with the first-run database (the launcher installs it).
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
