package download;

import android.content.ContentValues;
import android.database.Cursor;

import com.velbevik.dao.model.container.travel.TravelContainer;
import com.velbevik.dao.model.container.travel.TravelContainerType;

import org.json.JSONObject;

import db.AppSettings;
import db.QueryBuilder;
import prefs.LocaleUtils;
import voyage.VoyageSettings;

/** The traveller's stored trips: their count and role, the voyage data kept for each, and the travellers of a segment. */
public final class DownloadSettings {
    private DownloadSettings() {
    }

    /** The preference key of the stored voyage data of that trip and user. */
    public static String voyageKey(int voyageId, int userId) {
        return "KY_VOYAGE_DATA_" + voyageId + "_" + userId;
    }

    /** How many trips the user has as a traveller; null when the database cannot be read. */
    public static VoyageSettings getVoyageSettings(int userId, AppSettings data) {
        try (Cursor cursor = data.rawQuery("SELECT count(*) FROM ZTI_TRIPROLE_RELATION WHERE ZTRIPROLEID = ?",
                new String[]{String.valueOf(TravelContainer.ROLE_TRAVELER.id)})) {
            VoyageSettings settings = new VoyageSettings();
            settings.count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            settings.info = TravelContainer.ROLE_TRAVELER;
            return settings;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Keeps the voyage's JSON for the user (under its id), and puts its name and id into values. */
    public static void saveVoyageData(int userId, TravelContainer role, JSONObject voyage, ContentValues values, AppSettings data) {
        if (voyage == null) {
            return;
        }
        int voyageId = voyage.optInt("id", -1);
        values.put("ZIDMTRIP", voyageId);
        values.put("ZNAME", voyage.optString("name"));
        LocaleUtils.getInstance(data.context).putString(voyageKey(voyageId, userId), voyage.toString());
    }

    /**
     * Stores the travellers of a segment (its user_infos JSON) as one ZTI_USER_INFO row of the segment
     * and kind; an empty text stores nothing.
     */
    public static void storeUserInfos(int segmentId, int voyageId, TravelContainerType type, TravelContainer role, String userInfos, QueryBuilder db) {
        if (userInfos == null || userInfos.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("ZSEGMENTID", segmentId);
        values.put("ZVOYAGEID", voyageId);
        values.put("ZTYPE", type.code);
        values.put("ZROLE", role == null ? null : role.getName());
        values.put("ZDATA", userInfos);
        db.insert("ZTI_USER_INFO", values);
    }
}
