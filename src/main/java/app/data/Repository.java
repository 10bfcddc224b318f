package app.data;

import android.database.sqlite.SQLiteDatabase;

/** Deletes a stay (accommodation) from the local database, by its local id. */
public final class Repository {
    private final int accommodationId;

    public Repository(int accommodationId) {
        this.accommodationId = accommodationId;
    }

    public void run(SQLiteDatabase db) {
        db.execSQL("DELETE FROM ZACCOMMODATION WHERE Z_PK = ?", new Object[]{accommodationId});
    }
}
