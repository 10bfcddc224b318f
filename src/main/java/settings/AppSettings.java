package settings;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The guides' database, shared by the whole app. */
public class AppSettings extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = yc.AppSettings.NAME; // the one database that the first start installs
    private static AppSettings instance;

    public final Context context;

    private AppSettings(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    public static synchronized AppSettings getInstance(Context context) {
        // One database a process; a new application (a new context) opens it again.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppSettings(context.getApplicationContext());
        }
        return instance;
    }

    /** The database already opened, or null before any screen opened it. */
    public static synchronized AppSettings getInstance() {
        return instance;
    }

    /** Runs a query whose values are given as parameters. */
    public Cursor query(String sql, String[] args) {
        return getReadableDatabase().rawQuery(sql, args);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return query(sql, args);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The guides' tables come with the downloaded guides.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
