package sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.AppSettings;

/**
 * A trip's activities (the trip items that the trip item form adds), kept for the trip entry's
 * list (ZTI_ACTIVITY, its rows of section 1): each as the item that the form edits (KY_DATA, its trip
 * under "voyage_id" and the activity under "activities").
 */
public final class TripActivities {
    /** The trip entry list's section of the activities. */
    public static final int SECTION = 1;

    private TripActivities() {
    }

    /** Replaces the voyage's kept activities with those of its answer (the trip sync's voyage, with its items). */
    public static void store(JSONObject voyage, Context context) {
        int tripId = voyage.optInt("id", -1);
        AppSettings db = AppSettings.getInstance(context);
        db.beginTransaction();
        try {
            JSONArray activities = voyage.optJSONArray("activities");
            db.delete("ZTI_ACTIVITY", "ZVOYAGEID = ?", new String[] {String.valueOf(tripId)});
            for (int i = 0; activities != null && i < activities.length(); i++) {
                JSONObject item = activities.getJSONObject(i);
                // An item keeps its fields under "activity", as the form sends them (JsonBuilders.tripItem).
                JSONObject fields = item.optJSONObject("activity");
                JSONObject activity = fields == null ? item : fields.put("id", item.opt("id"));
                ContentValues values = new ContentValues();
                values.put("ZID", activity.optInt("id"));
                values.put("ZVOYAGEID", tripId);
                values.put("ZNAME", activity.optString("name"));
                values.put("ZTYPE", activity.optString("type"));
                values.put("ZDATA", new JSONObject().put("voyage_id", tripId).put("activities", activity).toString());
                db.insert("ZTI_ACTIVITY", values);
            }
            db.setTransactionSuccessful();
        } catch (JSONException e) {
            // an answer without activities leaves the kept ones
        } finally {
            db.endTransaction();
        }
    }

    /** The trip item form's arguments to edit a kept activity; null when it is not kept. */
    public static Bundle formArguments(int id, Context context) {
        try (Cursor cursor = AppSettings.getInstance(context).rawQuery("select ZTYPE, ZDATA from ZTI_ACTIVITY where ZID = ? limit 1",
                new String[] {String.valueOf(id)})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Bundle args = new Bundle();
            args.putBoolean("is_edit_mode", true);
            args.putString("NETWORK_3G_PING_SPEED_ID", cursor.getString(0));
            args.putString("KY_DATA", cursor.getString(1));
            return args;
        }
    }
}
