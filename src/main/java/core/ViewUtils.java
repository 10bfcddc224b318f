package core;

import android.content.ContentValues;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.velbevik.dao.model.container.travel.TravelContainer;

import org.json.JSONObject;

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
     * Imports the trip of a voyage answer ({"voyage": {...}}) into ZVOYAGE and keeps the user's role
     * in it; IMPORTED when done, 0 when the answer holds no voyage. The handler is the asking
     * screen's, which hears of the trip through its own refresh.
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
        values.put("ZMAINTRIP", main ? 1 : 0);
        if (data.database.update("ZVOYAGE", values, "ZIDMTRIP = ?", new String[]{String.valueOf(voyageId)}) == 0) {
            data.database.insert("ZVOYAGE", null, values);
        }
        ContentValues roleValues = new ContentValues();
        roleValues.put("ZVOYAGEID", voyageId);
        roleValues.put("ZTRIPROLEID", role.id);
        roleValues.put("ZISMAIN", main ? 1 : 0);
        if (data.database.update("ZTI_TRIPROLE_RELATION", roleValues, "ZVOYAGEID = ?", new String[]{String.valueOf(voyageId)}) == 0) {
            data.database.insert("ZTI_TRIPROLE_RELATION", null, roleValues);
        }
        return IMPORTED;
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
