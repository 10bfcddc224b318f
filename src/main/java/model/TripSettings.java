package model;

import android.database.Cursor;

import data.AppSettings;

import tripinfo.TripInfo;

/** The settings of the current voyage. */
public final class TripSettings {
    private TripSettings() {
    }

    /** The current voyage's settings, or null when there is none. */
    public static TripInfo getCurrent(AppSettings db) {
        try (Cursor cursor = db.rawQuery("select ZIDMTRIP, ZREVIEWENABLED from ZVOYAGE order by ZIDMTRIP desc limit 1", null)) {
            return cursor != null && cursor.moveToFirst() ? new TripInfo(cursor.getInt(0), cursor.getInt(1) == 1) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
