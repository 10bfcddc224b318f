package model;

import android.database.Cursor;

import settings.AppSettings;

public final class SubjectDao {

    private SubjectDao() {
    }

    /** The subjects that the selected guide's configuration keeps off the map (ZSUBJECT_ZIDMTRIP). */
    public static Cursor querySubjects(AppSettings settings) {
        return settings.query("SELECT ZSUBJECTCONFITEM.ZSUBJECT AS ZSUBJECT_ZIDMTRIP FROM ZSUBJECTCONFITEM"
                + " WHERE ZSUBJECTCONFITEM.ZSHOW_ON_MAP = 0"
                + " AND ZSUBJECTCONFITEM.ZSUBJECTCONF = (SELECT ZSUBJECTCONF FROM ZGUIDE WHERE ZISSELECTED = 1 LIMIT 1)", null);
    }
}
