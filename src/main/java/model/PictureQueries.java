package model;

import android.database.Cursor;

import data.AppSettings;

/** The pictures of a place. */
public final class PictureQueries {
    private PictureQueries() {
    }

    /** The pictures of the place (by id), in their order; userOnly keeps those of the user's own places (with a local id). */
    public static Cursor query(Integer poiId, AppSettings db, boolean userOnly) {
        String userPoi = "(ifnull(ZPOIIDLOCAL, '')!='')";
        return db.rawQuery("select rowid as _id, ZIMAGEFILENAME, ZIDMTRIP, " + userPoi + " as IS_USER_POI, ZURI from ZPICTURE where ZPOI=?"
                + (userOnly ? " and " + userPoi : "") + " order by ZPOSITION", new String[] {String.valueOf(poiId)});
    }
}
