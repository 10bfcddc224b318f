package app.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.model.ExcludedPoi;

import java.util.ArrayList;

/** Queues rows of excluded places and writes them to ZEXCLUDEDPOI together, in one transaction. */
public final class NotificationScheduler {
    private final SQLiteDatabase database;
    private final ArrayList<ExcludedPoi> queued = new ArrayList<>();

    private NotificationScheduler(SQLiteDatabase database) {
        this.database = database;
    }

    public static NotificationScheduler create(SQLiteDatabase database) {
        return new NotificationScheduler(database);
    }

    /** Queues the row, or writes it at once when asked. */
    public void insert(ExcludedPoi poi, boolean now) {
        queued.add(poi);
        if (now) {
            flush();
        }
    }

    /** Writes the queued rows. */
    public void flush() {
        database.beginTransaction();
        try {
            for (ExcludedPoi poi : queued) {
                ContentValues values = new ContentValues();
                values.put("ZGUIDEID", poi.guideId);
                values.put("ZPOIID", poi.poiId);
                database.insert("ZEXCLUDEDPOI", null, values);
            }
            database.setTransactionSuccessful();
            queued.clear();
        } finally {
            database.endTransaction();
        }
    }
}
