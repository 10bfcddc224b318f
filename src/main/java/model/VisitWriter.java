package model;

import android.content.ContentValues;

import data.AppSettings;

/** Writes the visits of a trip. */
public final class VisitWriter {
    private VisitWriter() {
    }

    /** Adds a visit of a place (or of the user's own place) on a day and period of the trip. */
    public static long insert(int poiId, int userPoiId, String localId, int dayNumber, int periodType, int orderInPeriod, int tripPk, AppSettings db) {
        ContentValues values = new ContentValues();
        values.put("ZTRIP", tripPk);
        values.put("ZPOI", userPoiId >= 0 ? userPoiId : poiId);
        values.put("ZPOIIDLOCAL", localId);
        values.put("ZDAYNUMBER", dayNumber);
        values.put("ZPERIODTYPE", periodType);
        values.put("ZORDERINPERIOD", orderInPeriod);
        values.put("ZISLOCAL", userPoiId >= 0 ? 1 : 0);
        return db.insert("ZVISIT", values);
    }
}
