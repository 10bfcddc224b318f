package model;

import android.database.Cursor;

import data.AppSettings;

/** Facts of the selected guide. */
public final class GuideInfos {
    private GuideInfos() {
    }

    /** Whether the selected guide is a city guide (its type is "city"). */
    public static Boolean isCityGuide(AppSettings db) {
        try (Cursor cursor = db.rawQuery("select ZGUIDETYPE from ZGUIDE where ZISSELECTED=1 limit 1", null)) {
            return cursor != null && cursor.moveToFirst() && "city".equalsIgnoreCase(cursor.getString(0));
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /** The id of the selected guide, or -1. */
    public static int getGuideId(AppSettings db) {
        try (Cursor cursor = db.rawQuery("select ZIDMTRIP from ZGUIDE where ZISSELECTED=1 limit 1", null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
