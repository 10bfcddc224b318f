package settings;

import android.database.Cursor;

import com.velbevik.map.MapLibreIMap;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

import data.AppSettings;

import region.GeoRegion;

import voyage.Voyage;

/** The traveller's voyage and trip as the database keeps them, for the background work. */
public final class DownloadSettings {
    private DownloadSettings() {
    }

    /** Whether the selected guide has transports (a transport row exists). */
    public static Boolean isTransportEnabled(AppSettings db) {
        try (Cursor cursor = db.rawQuery("select count(*) from ZTI_TRANSPORT", null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    /** The voyage with this id (-1: the latest), or null when there is none. */
    public static Voyage findVoyage(int voyageId, AppSettings db) {
        String sql = "select ZIDMTRIP, ZENDDATE from ZVOYAGE" + (voyageId == -1 ? "" : " where ZIDMTRIP=?") + " order by ZIDMTRIP desc limit 1";
        try (Cursor cursor = db.rawQuery(sql, voyageId == -1 ? null : new String[] {String.valueOf(voyageId)})) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return new Voyage(cursor.getInt(0), cursor.isNull(1) ? null : toDate(cursor.getLong(1)));
        }
    }

    /** The id of the current voyage, or -1. */
    public static int getVoyageId(AppSettings db) {
        Voyage voyage = findVoyage(-1, db);
        return voyage == null ? -1 : voyage.id;
    }

    /** Whether the traveller uses the app as a guest (no voyage of a signed-in traveller). */
    public static boolean isGuest(boolean needsVoyage, AppSettings db) {
        return needsVoyage && findVoyage(-1, db) == null;
    }

    /** The first and last day of the current voyage, or null when they are not known. */
    public static LocalDateTime[] getTripDates(AppSettings db) {
        try (Cursor cursor = db.rawQuery("select ZSTARTDATE, ZENDDATE from ZVOYAGE order by ZIDMTRIP desc limit 1", null)) {
            if (cursor == null || !cursor.moveToFirst() || cursor.isNull(0) || cursor.isNull(1)) {
                return null;
            }
            return new LocalDateTime[] {toDate(cursor.getLong(0)), toDate(cursor.getLong(1))};
        } catch (Exception e) {
            return null;
        }
    }

    /** Frames the bounds on the map; animate moves the camera smoothly. */
    public static void moveCamera(boolean animate, GeoRegion bounds, float zoom, MapLibreIMap map) {
        map.adjustToBounds(animate, bounds);
    }

    private static LocalDateTime toDate(long seconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault());
    }

    /** The preferences of the flight search, and its keys. */
    public static final String PREFS = "flight_search";

    public static final String DEPARTURE = "departure_date";

    public static final String ARRIVAL = "arrival_date";

    public static Boolean isConnected(AppSettings db) {
        return network.NetworkState.isConnected(db.context);
    }

    /** The flight search's stored dates: [0] departure, [1] arrival (ISO offset date-times, null when unset). */
    public static String[] getSearchDates(AppSettings db) {
        android.content.SharedPreferences prefs = db.context.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE);
        return new String[] {prefs.getString(DEPARTURE, null), prefs.getString(ARRIVAL, null)};
    }

    /** The journals of the user. */
    public static int countJournals(AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM ZJOURNAL", null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** The preference that holds the validity in seconds; an hour where none is kept. */
    public static final String KEY_DURATION = "protected_url_duration";

    static final int DEFAULT_DURATION = 3600;

    /** The validity, in seconds, asked for a fresh presigned URL of a protected document. */
    public static int getDuration(storage.AppSettings db) {
        return prefs.LocaleUtils.getPrefs(db.context).getInt(KEY_DURATION, DEFAULT_DURATION);
    }

    /** The CDN content id kept for the guide, -1 where none is kept. */
    public static int getContentId(int guideId) {
        settings.AppSettings db = settings.AppSettings.getInstance();
        return db == null ? -1 : prefs.LocaleUtils.getPrefs(db.context).getInt(KEY_CONTENT_ID + guideId, -1);
    }

    /** The preference (followed by the guide's id) that holds a guide's CDN content id. */
    public static final String KEY_CONTENT_ID = "cdn_content_id_";
}
