package locations;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import model.AnnotationData;

import settings.AppSettings;

import tiles.TileDef;

public final class LocationHelper {
    public static final String PLACES = "SELECT ZPOI.Z_PK AS _id, ZSUBJECT.ZIDMTRIP AS ZSUBJECT_ZIDMTRIP,"
            + " ZPOI.ZLATITUDE AS ZA_ZLATITUDE, ZPOI.ZLONGITUDE AS ZA_ZLONGITUDE,"
            + " ZSUBJECT.ZMAINCOLOR AS ZA_MAINCOLOR, ZSUBJECT.ZSYMBOL AS ZSYMBOL"
            + " FROM ZPOI LEFT JOIN ZSUBJECT ON ZSUBJECT.ZIDMTRIP = ZPOI.ZSUBJECT"
            + " WHERE ZPOI.ZISACTIVE = 1 AND ZPOI.ZHIDDEN = 0"
            + " AND ZPOI.ZLATITUDE BETWEEN ? AND ? AND ZPOI.ZLONGITUDE BETWEEN ? AND ?";

    private LocationHelper() {
    }

    /** The places in the tile, but those of the excluded subjects. */
    public static Cursor queryInTile(TileDef tile, List<Integer> excludedSubjects, AppSettings settings) {
        List<String> args = tileArgs(tile);
        return settings.query(PLACES + notIn("ZPOI.ZSUBJECT", excludedSubjects, args), args.toArray(new String[0]));
    }

    /** The favourite places in the tile, but those of the given ids. */
    public static Cursor queryExcluding(String[] ids, TileDef tile, AppSettings settings) {
        List<String> args = tileArgs(tile);
        List<String> excluded = new ArrayList<>();
        for (String id : ids) {
            excluded.add(id);
        }
        return settings.query(PLACES + " AND ZPOI.ZFAVORITE = 1" + notIn("ZPOI.Z_PK", excluded, args), args.toArray(new String[0]));
    }

    /** The place of the given id with its subject's colour and symbol, or null when there is none. */
    public static AnnotationData getAnnotationData(int id, AppSettings settings, boolean full) {
        try (Cursor c = settings.query("SELECT ZPOI.Z_PK, ZPOI.ZLATITUDE, ZPOI.ZLONGITUDE, ZPOI.ZSUBJECT, ZSUBJECT.ZMAINCOLOR, ZSUBJECT.ZSYMBOL"
                + " FROM ZPOI LEFT JOIN ZSUBJECT ON ZSUBJECT.ZIDMTRIP = ZPOI.ZSUBJECT WHERE ZPOI.Z_PK = ?", new String[]{String.valueOf(id)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            AnnotationData data = new AnnotationData();
            data.id = c.getInt(0);
            data.latitude = c.getDouble(1);
            data.longitude = c.getDouble(2);
            data.subjectId = c.getInt(3);
            data.mainColor = util.StringUtils.toInt(0, c.getString(4));
            data.symbol = c.getString(5);
            return data;
        }
    }

    public static List<String> tileArgs(TileDef tile) {
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(tile.minLat));
        args.add(String.valueOf(tile.maxLat));
        args.add(String.valueOf(tile.minLon));
        args.add(String.valueOf(tile.maxLon));
        return args;
    }

    /** " AND column NOT IN (?, ...)" with the values added to args; empty without values. */
    public static String notIn(String column, Collection<?> values, List<String> args) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        StringBuilder sql = new StringBuilder(" AND ").append(column).append(" NOT IN (");
        String separator = "";
        for (Object value : values) {
            sql.append(separator).append('?');
            separator = ", ";
            args.add(String.valueOf(value));
        }
        return sql.append(')').toString();
    }
}
