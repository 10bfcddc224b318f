package geo;

import android.database.Cursor;

import data.AppSettings;

import java.util.ArrayList;

import model.PlaceOption;

/** The places that a place can be switched for, the guide's subjects with places, and the excluded day parts. */
public final class LocationHelper {
    private LocationHelper() {
    }

    /** The place (its row) and the other visible places of its subject, the place first. */
    public static ArrayList getPlaceOptions(int placeId, AppSettings db) {
        ArrayList<PlaceOption> options = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT Z_PK, ZNAME FROM ZPOI WHERE ZHIDDEN = 0 AND ZSUBJECT = (SELECT ZSUBJECT FROM ZPOI WHERE Z_PK = ?)"
                + " ORDER BY Z_PK <> ?, ZNAME", new String[] {String.valueOf(placeId), String.valueOf(placeId)})) {
            while (cursor != null && cursor.moveToNext()) {
                PlaceOption option = new PlaceOption();
                option.id = cursor.getInt(0);
                option.name = cursor.getString(1);
                options.add(option);
            }
        }
        return options;
    }

    /** The active subjects that hold visible places, with their colour and symbol. */
    public static Cursor querySubjects(AppSettings db) {
        return db.rawQuery("SELECT ZSUBJECT.ZIDMTRIP AS ZSUBJECT_ZIDMTRIP, ZSUBJECT.ZMAINCOLOR AS ZA_MAINCOLOR, ZSUBJECT.ZSYMBOL AS ZSYMBOL"
                + " FROM ZSUBJECT WHERE ZSUBJECT.ZISACTIVE = 1 AND EXISTS (SELECT 1 FROM ZPOI WHERE ZPOI.ZSUBJECT = ZSUBJECT.ZIDMTRIP AND ZPOI.ZHIDDEN = 0)", null);
    }

    /** Whether places may not be added to this day part (label, the period type): one that the guide's periods lack. */
    public static boolean isExcluded(String label, AppSettings db) {
        if (util.StringUtils.isBlank(label)) {
            return true;
        }
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM ZPERIODTYPE WHERE ZIDMTRIP = ? LIMIT 1", new String[] {label})) {
            return cursor == null || !cursor.moveToFirst();
        }
    }
}
