package core;

import android.content.ContentValues;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.guide.util.GuideHelpers;
import app.helpers.AppHelper;
import app.util2.TripHelpers;

import com.bumptech.glide.MetroHelpers;
import com.velbevik.dao.model.container.travel.TravelContainer;
import com.velbevik.dao.model.container.travel.TravelContainerType;

import org.json.JSONArray;
import org.json.JSONObject;

import common.StringUtils;
import db.AppSettings;

/** ui.ViewUtils under the name that these callers import, and the opening and import of a trip. */
public final class ViewUtils {
    /** The code of an import whose voyage data is now stored: read it again. */
    public static final int IMPORTED = -10;

    private ViewUtils() {
    }

    public static boolean isClosing(FragmentActivity activity) {
        return ui.ViewUtils.isClosing(activity);
    }

    /**
     * Makes the voyage the user's main trip in that role and opens the trip screen
     * (TripEntryActivity, started by name: it comes with the screens of the trip).
     */
    public static void openVoyage(int voyageId, FragmentActivity activity, TravelContainer role) {
        if (isClosing(activity)) {
            return;
        }
        AppSettings data = AppSettings.getInstance(activity);
        data.database.execSQL("UPDATE ZTI_TRIPROLE_RELATION SET ZISMAIN = (ZVOYAGEID = ?)", new Object[]{voyageId});
        ContentValues values = new ContentValues();
        values.put("ZVOYAGEID", voyageId);
        values.put("ZTRIPROLEID", role.id);
        values.put("ZISMAIN", 1);
        if (data.database.update("ZTI_TRIPROLE_RELATION", values, "ZVOYAGEID = ?", new String[]{String.valueOf(voyageId)}) == 0) {
            data.database.insert("ZTI_TRIPROLE_RELATION", null, values);
        }
        Intent intent = new Intent().setClassName(activity, "com.velbevik.view.travel.destination.TripEntryActivity");
        intent.putExtra("FORCE_LOAD_O", true);
        intent.putExtra("LOAD_MISC_DATA", false);
        activity.startActivity(intent);
    }

    /**
     * Imports the trip of a voyage answer ({"voyage": {...}}) into the trip tables: the voyage row
     * (ZVOYAGE), the user's roles on it with its dates (ZTI_TRIPROLE_RELATION, their stored flags
     * kept; main: it becomes the main trip), its destinations with their guide (ZTI_DESTINATION) and
     * transports (ZTI_TRANSPORT, the JSON in ZDATA), both linked to the trip and user (ZTI_RELATION),
     * its stays (ZACCOMMODATION) and documents (ZDOCUMENT, ZDOCUMENTRELATION); a row already stored
     * keeps its download state. IMPORTED when done, 0 when the answer holds no voyage. The handler
     * is the asking screen's, which hears of the trip through its own refresh.
     */
    public static int importVoyage(int userId, TravelContainer role, boolean main, JSONObject result, Object handler, AppSettings data) {
        JSONObject voyage = result == null ? null : result.optJSONObject("voyage");
        if (voyage == null) {
            return 0;
        }
        int voyageId = voyage.optInt("id", -1);
        ContentValues values = new ContentValues();
        values.put("ZIDMTRIP", voyageId);
        values.put("ZNAME", voyage.optString("name"));
        values.put("ZMAINTRIP", voyage.optInt("main_trip", -1));
        values.put("ZPUBLIC_URL", voyage.optString("public_url", ""));
        TripHelpers.putTravelDates(voyage, role, values);
        put(data, "ZVOYAGE", "ZIDMTRIP", values);
        database.AppSettings trips = new database.AppSettings(data.context);
        TripHelpers.insertTripRoles(voyage, TripHelpers.loadTripRoles(() -> true, trips).rolesByTrip.get(voyageId), trips);
        if (main) {
            data.database.execSQL("UPDATE ZTI_TRIPROLE_RELATION SET ZISMAIN = (ZVOYAGEID = ?)", new Object[]{voyageId});
        }
        db.QueryBuilder links = new db.QueryBuilder(data.context);
        data.delete("ZTI_RELATION", "ZVOYAGEID = ? AND ZKIND IN (?, ?)", new String[]{String.valueOf(voyageId),
                TravelContainerType.DESTINATION.code, TravelContainerType.TRANSPORT.code});
        JSONArray destinations = voyage.optJSONArray("destinations");
        for (int i = 0; destinations != null && i < destinations.length(); i++) {
            JSONObject destination = destinations.optJSONObject(i);
            ContentValues row = new ContentValues();
            row.put("ZID", destination.optInt("id"));
            row.put("ZVOYAGEID", voyageId);
            row.put("ZGUIDEID", destination.optInt("guide_id"));
            row.put("ZGUIDESKU", destination.optString("guide_sku"));
            row.put("ZGUIDENAME", destination.optString("name"));
            TripHelpers.putTravelDates(destination, role, row);
            put(data, "ZTI_DESTINATION", "ZID", row);
            MetroHelpers.insertTripRelation(destination.optInt("id"), voyageId, userId, TravelContainerType.DESTINATION, role, links);
        }
        JSONArray transports = voyage.optJSONArray("transports");
        for (int i = 0; transports != null && i < transports.length(); i++) {
            JSONObject transport = transports.optJSONObject(i);
            ContentValues row = new ContentValues();
            row.put("ZID", transport.optInt("id"));
            row.put("ZTRANSPORT_TYPE", transport.optString("transport_type"));
            row.put("ZDATA", transport.toString());
            String start = transport.optString("estimated_departure");
            if (StringUtils.isBlank(start)) {
                start = transport.optString("departure");
            }
            if (!StringUtils.isBlank(start)) {
                row.put("ZSTARTDATE", AppHelper.parseInstantToEpochSecond(start) * 1000);
            }
            row.put("ZDEPARTURE_IATA", iata(transport.optJSONObject("transport_departure_airport")));
            row.put("ZARRIVAL_IATA", iata(transport.optJSONObject("transport_arrival_airport")));
            put(data, "ZTI_TRANSPORT", "ZID", row);
            MetroHelpers.insertTripRelation(transport.optInt("id"), voyageId, userId, TravelContainerType.TRANSPORT, role, links);
        }
        JSONArray stays = voyage.optJSONArray("accommodations");
        for (int i = 0; stays != null && i < stays.length(); i++) {
            ContentValues row = new ContentValues();
            row.put("ZIDMTRIP", stays.optJSONObject(i).optInt("id"));
            put(data, "ZACCOMMODATION", "ZIDMTRIP", row);
        }
        GuideHelpers.Companion.removeDocumentRelation(voyageId, DOCUMENT_MODEL, role, trips);
        JSONArray documents = voyage.optJSONArray("documents");
        for (int i = 0; documents != null && i < documents.length(); i++) {
            JSONObject document = documents.optJSONObject(i);
            ContentValues row = new ContentValues();
            row.put("ZIDMTRIP", document.optInt("id"));
            row.put("ZTYPE", 1);
            row.put("ZORDER", i);
            row.put("ZFILE_NAME", document.optString("file_name"));
            row.put("ZURL", document.optString("url", null));
            row.put("ZTITLE", document.optString("name"));
            put(data, "ZDOCUMENT", "ZIDMTRIP", row);
            ContentValues relation = new ContentValues();
            relation.put("ZDOCUMENTID", document.optInt("id"));
            relation.put("ZTRAVELID", voyageId);
            relation.put("ZTRIPROLEID", role.id);
            relation.put("ZMODELTYPE", DOCUMENT_MODEL);
            data.database.insert("ZDOCUMENTRELATION", null, relation);
        }
        return IMPORTED;
    }

    /** The model type of a trip's own documents in ZDOCUMENTRELATION (as the trip's document list reads them). */
    private static final int DOCUMENT_MODEL = 15;

    /** Updates the table's row of the key's value, or inserts it when there is none. */
    private static void put(AppSettings data, String table, String key, ContentValues values) {
        if (data.database.update(table, values, key + " = ?", new String[]{values.getAsString(key)}) == 0) {
            data.database.insert(table, null, values);
        }
    }

    /** An airport's IATA code, null without the airport. */
    private static String iata(JSONObject airport) {
        return airport == null ? null : airport.optString("iata", null);
    }

    /** A fragment that is gone: not added, without activity, or its activity closing. */
    public static boolean isInvalid(androidx.fragment.app.Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.getActivity() == null || isActivityInvalid(fragment.getActivity());
    }

    public static boolean isActivityInvalid(android.app.Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The activity is being left (finishing). */
    public static boolean isLeaving(android.app.Activity activity) {
        return activity.isFinishing();
    }

    /** The int argument of that key, or -1. */
    public static int intArg(android.os.Bundle args, String key) {
        return args == null ? -1 : args.getInt(key, -1);
    }
}
