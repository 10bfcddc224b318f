package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.data.Repository;

/** The app's database (yc.AppSettings opens it) for this package's callers. */
public final class AppSettings extends yc.QueryBuilder {
    private AppSettings(Context context) {
        super(context);
    }

    public static AppSettings get(Context context) {
        return new AppSettings(context.getApplicationContext());
    }

    @Override
    public SQLiteDatabase database() {
        return yc.AppSettings.open(context);
    }

    /** Runs the repository's change on the database. */
    public static void execute(Repository repository, AppSettings db) {
        repository.run(db.database());
    }
}
