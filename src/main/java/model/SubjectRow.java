package model;

import android.database.Cursor;

import data.AppSettings;

/**
 * A subject (a category of the guide's places) as a list row, and the queries of the selected
 * guide's active subjects.
 */
public class SubjectRow {
    public String symbol;
    public String title;
    public int id;
    public int color;
    public int count;
    public int position;

    static final String SELECT = "SELECT ZSUBJECT.Z_PK AS _id, ZSUBJECT.ZIDMTRIP AS ZSUBJECT_ZIDMTRIP,"
            + " ZSUBJECT.ZTYPE AS ZSUBJECT_ZTYPE, ZSUBJECT.ZSYMBOL AS ZSYMBOL,"
            + " ZSUBJECT.ZNAME AS ZSUBJECT_TRANSLATION, ZSUBJECT.ZMAINCOLOR AS ZA_MAINCOLOR,"
            + " ZSUBJECTCONFITEM.ZPOSITION AS ZPOSITION"
            + " FROM ZSUBJECT JOIN ZSUBJECTCONFITEM ON ZSUBJECT.ZIDMTRIP=ZSUBJECTCONFITEM.ZSUBJECT"
            + " JOIN ZGUIDE ON ZGUIDE.ZSUBJECTCONF=ZSUBJECTCONFITEM.ZSUBJECTCONF"
            + " WHERE ZGUIDE.ZISSELECTED=1 AND ZSUBJECT.ZISACTIVE=1";

    /** The selected guide's active subjects of one level, in the guide's order. */
    public static Cursor queryByLevel(int level, AppSettings db) {
        return db.rawQuery(SELECT + " AND ZSUBJECT.ZLEVEL=? ORDER BY ZSUBJECTCONFITEM.ZPOSITION",
                new String[]{String.valueOf(level)});
    }

    /**
     * The selected guide's active subjects named in data, a list of subject ids separated by
     * commas, in the guide's order; an empty list names them all.
     */
    public static Cursor queryByData(String data, AppSettings db) {
        String[] ids = data == null || data.trim().isEmpty() ? new String[0] : data.trim().split("\\s*,\\s*");
        StringBuilder sql = new StringBuilder(SELECT);
        if (ids.length > 0) {
            sql.append(" AND ZSUBJECT.ZIDMTRIP IN (");
            for (int i = 0; i < ids.length; i++) {
                sql.append(i == 0 ? "?" : ",?");
            }
            sql.append(')');
        }
        sql.append(" ORDER BY ZSUBJECTCONFITEM.ZPOSITION");
        return db.rawQuery(sql.toString(), ids);
    }

    /** The user's choice of a subject, under the name that the subject dialogs read. */
    static final String SELECTED_BY_USER = ", ZSUBJECT.ZISSELECTEDBYUSER AS ZIS_SELECTED_BY_USER";

    /**
     * The selected guide's subjects, with the user's choice of each, in the guide's order; the
     * inactive ones too when includeInactive is true.
     */
    public static Cursor queryAll(boolean includeInactive, AppSettings db) {
        String sql = SELECT.replace(" FROM ZSUBJECT ", SELECTED_BY_USER + " FROM ZSUBJECT ");
        if (includeInactive) {
            sql = sql.replace(" AND ZSUBJECT.ZISACTIVE=1", "");
        }
        return db.rawQuery(sql + " ORDER BY ZSUBJECTCONFITEM.ZPOSITION", null);
    }

    /** The selected guide's active subjects that the user chose, in the guide's order. */
    public static Cursor querySelected(AppSettings db) {
        return db.rawQuery(SELECT.replace(" FROM ZSUBJECT ", SELECTED_BY_USER + " FROM ZSUBJECT ")
                + " AND ZSUBJECT.ZISSELECTEDBYUSER=? ORDER BY ZSUBJECTCONFITEM.ZPOSITION", new String[]{"1"});
    }
}
