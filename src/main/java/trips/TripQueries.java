package trips;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import addons.Addon;
import androidx.recyclerview.widget.GuideBook;
import com.velbevik.workers.BaseWorker;
import data.DownloadStore;
import data.TripDatabase;
import download.StoragePaths;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import settings.AppSettings;

/** Trip queries of the download code. */
public final class TripQueries {
    private static final String MAIN_TRIP = " ZVOYAGEID IN (SELECT ZVOYAGEID FROM ZTI_TRIPROLE_RELATION WHERE ZISMAIN = 1 LIMIT 1) ";

    private TripQueries() {
    }

    private static int firstInt(TripDatabase db, String sql, String[] args, int none) {
        try (Cursor c = db.query(sql, args)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : none;
        }
    }

    /** The city (guide id) of the main trip's first destination, -1 without one. */
    public static int getCityId(TripDatabase db) {
        return firstInt(db, "SELECT ZGUIDEID FROM ZTI_DESTINATION WHERE" + MAIN_TRIP + "ORDER BY ZSTARTDATE LIMIT 1", null, -1);
    }

    /** The city of a request that names none: the main trip's first destination. */
    public static int getDefaultCityId(TripDatabase db) {
        return getCityId(db);
    }

    public static boolean isAddonBlocked(boolean anyAddon, TripDatabase db) {
        return firstInt(db, "SELECT COUNT(*) FROM ZADDON WHERE ZBLOCKED = 1", null, 0) > 0;
    }

    /** The add-on with that id, or the trip's first add-on for -1; null without one. */
    public static Addon findAddon(int id, TripDatabase db) {
        try (Cursor c = db.query("SELECT ZID, ZSTATE, ZACTIVE FROM ZADDON WHERE CAST(? AS INTEGER) = -1 OR ZID = ? ORDER BY Z_PK LIMIT 1",
                new String[] {String.valueOf(id), String.valueOf(id)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            Addon addon = new Addon();
            addon.id = c.getInt(0);
            addon.state = c.getInt(1);
            addon.active = c.getInt(2) == 1;
            return addon;
        }
    }

    /** Fetches the trip items file of the general package and stores its items (ZTRIPITEM). */
    public static void syncTripItems(BaseWorker worker, DownloadStore store, Context context) {
        if (!store.fetch("tripmasters_guides", "tripitems", worker).isSuccess()) {
            return;
        }
        try {
            JSONArray items = new JSONArray(utils.StringUtils.readFile(StoragePaths.of(context).dirOf("tripmasters_guides", "tripitems") + "/items.json"));
            TripDatabase db = TripDatabase.get(context);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                ContentValues cv = new ContentValues();
                cv.put("ZID", item.getInt("id"));
                cv.put("ZNAME", item.optString("name"));
                db.getWritableDatabase().insertWithOnConflict("ZTRIPITEM", null, cv, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
            }
        } catch (Exception e) {
            common.Utils.logError(e, false);
        }
    }

    public static boolean hasTripItems(TripDatabase db) {
        return firstInt(db, "SELECT COUNT(*) FROM ZTRIPITEM", null, 0) > 0;
    }

    /** The guide book of that kind for the city and guide; id 0 when there is none. */
    public static GuideBook findGuideBook(int kind, int cityId, String sku, TripDatabase db) {
        GuideBook book = new GuideBook();
        try (Cursor c = db.query("SELECT ZID, ZNAME FROM ZGUIDEBOOK WHERE ZKIND = ? AND (ZCITY = ? OR ZSKU = ?) LIMIT 1",
                new String[] {String.valueOf(kind), String.valueOf(cityId), sku})) {
            if (c.moveToFirst()) {
                book.id = c.getLong(0);
                book.name = c.getString(1);
            }
        }
        return book;
    }

    /** The voyage's scheduled notifications, with the voyage's and the traveller's trip columns. */
    public static Cursor getScheduledNotifications(int voyageId, AppSettings db) {
        return db.rawQuery("SELECT n.ZNOTIFICATIONID AS znotificationid, n.ZTRIGGER AS ZSCHEDULENOTIFICATION_ZTRIGGER,"
                + " n.ZMESSAGE AS ZSCHEDULENOTIFICATION_ZMESSAGE, n.ZOBJECT AS ZSCHEDULENOTIFICATION_ZOBJECT,"
                + " n.ZOBJECTSTATUS AS ZSCHEDULENOTIFICATION_ZOBJECTSTATUS, n.ZNAME AS ZSCHEDULENOTIFICATION_ZNAME,"
                + " n.ZACTION AS ZSCHEDULENOTIFICATION_ZACTION, n.ZQUERYTYPE AS SCHEDULENOTIFICATION_QUERY_TYPE,"
                + " n.ZGUIDEID AS ZSCHEDULENOTIFICATION_ZGUIDEID, n.ZUNIT AS ZSCHEDULENOTIFICATION_ZUNIT,"
                + " n.ZSENDAT AS ZSCHEDULENOTIFICATION_ZSENDAT, n.ZOFFSET AS ZSCHEDULENOTIFICATION_ZOFFSET,"
                + " n.ZDATA AS ZSCHEDULENOTIFICATION_DATA, n.ZSTART_DATE AS ZSCHEDULENOTIFICATION_ZSTART_DATE,"
                + " n.ZENDDATE AS ZSCHEDULENOTIFICATION_ZENDDATE, v.ZIDMTRIP AS ZVOYAGE_ZIDMTRIP, v.ZNAME AS ZVOYAGE_ZNAME,"
                + " t.ZSTARTDATE AS ZTI_TRIPROLE_RELATION_ZSTARTDATE, t.ZENDDATE AS ZTI_TRIPROLE_RELATION_ZENDDATE"
                + " FROM ZSCHEDULENOTIFICATION n JOIN ZSCHEDULENOTIFICATIONRELATION r ON r.ZNOTIFICATIONID = n.ZNOTIFICATIONID"
                + " JOIN ZVOYAGE v ON v.ZIDMTRIP = r.ZVOYAGEID"
                + " LEFT JOIN ZTI_TRIPROLE_RELATION t ON t.ZVOYAGEID = v.ZIDMTRIP AND t.ZISMAIN = 1"
                + " WHERE r.ZVOYAGEID = ?", new String[]{String.valueOf(voyageId)});
    }

    /** The ids of the voyage's notifications (column znotificationid). */
    public static Cursor queryNotifications(int voyageId, db.AppSettings data) {
        return data.rawQuery("SELECT znotification.znotificationid AS znotificationid FROM znotification WHERE znotification.zvoyageid = ?",
                new String[]{String.valueOf(voyageId)});
    }

    /** A guide sku that cannot name a guide: none, or with characters other than letters, digits, '_', '-' and '.'. */
    public static boolean isInvalid(String sku) {
        return sku == null || !sku.matches("[A-Za-z0-9_.\\-]*");
    }
}
