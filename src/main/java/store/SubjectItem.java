package store;

import android.database.Cursor;

import config.GuideConfig;

import data.AppSettings;

/**
 * A subject of the guide (its symbol, colour and id) as the subject bars show it, and the queries
 * of the guide's home screen: its tile rows, coupons, categories, and the checks of its tiles.
 */
public class SubjectItem {
    public String symbol;
    public int color;
    public int count;
    public int subjectId;

    /** The home screen's tile rows of the selected guide, with the columns that buildGuideItems reads. */
    public static Cursor queryGuideScreenItems(AppSettings db) {
        return db.rawQuery("SELECT ZGUIDESCREENITEM.ZSECTION AS GUIDESCREENITEM_SECTION, ZGUIDESCREENITEM.ZMAINCOLOR AS ZA_MAINCOLOR,"
                + " ZGUIDESCREENITEM.ZCOUNTRY_INFO AS ZCOUNTRY_INFO, ZGUIDESCREENITEM.ZSYMBOL AS ZSYMBOL,"
                + " ZSUBJECT.ZIDMTRIP AS ZSUBJECT_ZIDMTRIP, ZSUBJECT.ZTYPE AS ZSUBJECT_ZTYPE,"
                + " ZGUIDESCREENITEM.ZSPECIFIC AS ZGUIDESCREENITEM_ZSPECIFIC, ZGUIDESCREENITEM.ZARTICLECATEGORY AS ZGUIDESCREENITEM_ZARTICLECATEGORY,"
                + " ZGUIDESCREENITEM.ZANCILLARY AS ZGUIDESCREENITEM_ZANCILLARY, ZGUIDESCREENITEM.ZURL AS ZGUIDESCREENITEM_URL,"
                + " ZGUIDESCREENITEM.ZNAME AS ZSUBJECT_TRANSLATION, ZGUIDESCREENITEM.ZNAME AS ZNAME, ZAGENCY.ZNAME AS ZG_AGENCY_NAME,"
                + " ZGUIDESCREENITEM.ZHASTOUR AS zhastour, (ZSUBJECT.ZIDMTRIP IS NOT NULL) AS HAS_SUBJECT"
                + " FROM ZGUIDESCREENITEM LEFT JOIN ZSUBJECT ON ZSUBJECT.ZIDMTRIP = ZGUIDESCREENITEM.ZSUBJECT"
                + " LEFT JOIN ZGUIDE ON ZGUIDE.ZISSELECTED = 1 LEFT JOIN ZAGENCY ON ZAGENCY.ZIDMTRIP = ZGUIDE.ZAGENCY"
                + " ORDER BY ZGUIDESCREENITEM.ZSECTION, ZGUIDESCREENITEM.ZORDER", null);
    }

    /** Whether the selected guide is an option guide (ZGUIDETYPE "option"). */
    public static boolean hasGuideOption(AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM ZGUIDE WHERE ZISSELECTED = 1 AND ZGUIDETYPE = ? LIMIT 1", new String[] {"option"})) {
            return cursor != null && cursor.moveToFirst();
        }
    }

    /**
     * The home screen settings of the guide of this SKU (the selected guide when null): the
     * recommendations flag and the hidden subjects (inactive ZSUBJECT rows).
     */
    public static GuideConfig loadGuideConfig(String sku, AppSettings db) {
        GuideConfig config = new GuideConfig();
        String where = sku == null ? "ZISSELECTED = 1" : "ZSKU = ?";
        try (Cursor cursor = db.rawQuery("SELECT ZHASRECOMMENDATIONS FROM ZGUIDE WHERE " + where + " LIMIT 1",
                sku == null ? null : new String[] {sku})) {
            config.recommendationsEnabled = cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
        try (Cursor cursor = db.rawQuery("SELECT ZIDMTRIP FROM ZSUBJECT WHERE ZISACTIVE = 0", null)) {
            while (cursor != null && cursor.moveToNext()) {
                config.hiddenSubjects.add(cursor.getInt(0));
            }
        }
        return config;
    }

    /** The visible coupons of the subject. */
    public static Cursor queryCoupons(int subjectId, AppSettings db) {
        return db.rawQuery("SELECT Z_PK FROM ZPOI WHERE ZSUBJECT = ? AND ZHIDDEN = 0", new String[] {String.valueOf(subjectId)});
    }

    /** The article category of this id. */
    public static Cursor queryArticleCategory(int categoryId, AppSettings db) {
        return db.rawQuery("SELECT ZIDMTRIP FROM ZARTICLECATEGORY WHERE ZIDMTRIP = ?", new String[] {String.valueOf(categoryId)});
    }

    /**
     * Whether the country info (JSON) holds the part of this tile type: 20 electricity, 21 water,
     * 22 phone and emergencies, 23 vaccination and health; an unknown type (-1) has none.
     */
    public static boolean hasCountryInfo(int infoType, String countryInfo) {
        String key;
        switch (infoType) {
            case 20: key = "electricity"; break;
            case 21: key = "water"; break;
            case 22: key = "phone_emergencies"; break;
            case 23: key = "vaccination_health"; break;
            default: return false;
        }
        try {
            Object part = new org.json.JSONObject(countryInfo).opt(key);
            return part != null && part != org.json.JSONObject.NULL && !part.toString().trim().isEmpty();
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    /** Whether the guide holds safety scores. */
    public static boolean hasSafetyScores(AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM ZSAFETYSCORE LIMIT 1", null)) {
            return cursor != null && cursor.moveToFirst();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Whether the tile of a link can show: a web link always; an app link (mtrip://) only when the
     * row names a subject.
     */
    public static boolean isLinkAvailable(String url, Cursor row, AppSettings db) {
        if (url == null || url.trim().isEmpty()) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return true;
        }
        return com.bumptech.glide.CursorValues.getInt("HAS_SUBJECT", row) > 0;
    }

    /** Whether the feedback can be sent: a user is signed in with a trip (a main trip exists). */
    public static boolean isActionAvailable(AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM ZTRIP WHERE ZISMAIN = 1 LIMIT 1", null)) {
            return cursor != null && cursor.moveToFirst();
        }
    }
}
