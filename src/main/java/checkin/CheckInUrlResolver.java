package checkin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * What the device's Android version supports, and which positions are real.
 */
public final class CheckInUrlResolver {
    private CheckInUrlResolver() {
    }

    /** Background location is a permission of its own from Android 10. */
    public static boolean supportsBackgroundLocation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** A real position: within the earth's ranges and not the 0,0 that a missing fix gives. */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }

    /** The device has a camera to take the journal's photos with. */
    public static boolean canTakePhoto(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** The spinner shows a background sync unless the user turned that off. */
    public static boolean shouldShowRefresh(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("show_sync_progress", true);
    }

    /**
     * The airline's online check-in page for a flight: check_in_url, else the airline's page in
     * the app's language, else in English; null when there is none.
     */
    public static String resolve(org.json.JSONObject transport, android.content.Context context) {
        String url = transport.optString("check_in_url");
        if (!url.isEmpty()) {
            return url;
        }
        org.json.JSONObject urls = transport.optJSONObject("transport_airline_check_in_url");
        if (urls == null) {
            return null;
        }
        url = urls.optString(locale.LocaleUtils.getLanguage(context));
        if (url.isEmpty()) {
            url = urls.optString("en");
        }
        return url.isEmpty() ? null : url;
    }

    /** Whether a failed call is worth reporting: the device has a network (else it is the cause). */
    public static boolean getJsonError(android.content.Context context) {
        return network.CheckInUrlResolver.hasNetwork(context);
    }

    /** Closes the soft keyboard of the activity's focused view, as a screen's input ends. */
    public static void open(android.app.Activity activity) {
        if (activity == null) {
            return;
        }
        android.view.View focus = activity.getCurrentFocus();
        android.view.inputmethod.InputMethodManager input =
                (android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (focus != null && input != null) {
            input.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The check-in links (ZCHECKINLINK.ZURL) of the places near those of the subject (route). */
    public static java.util.List listNearby(int routeId, data.AppSettings db) {
        java.util.ArrayList<String> urls = new java.util.ArrayList<>();
        try (android.database.Cursor cursor = db.rawQuery("SELECT ZURL FROM ZCHECKINLINK WHERE ZSUBJECT = ?", new String[] {String.valueOf(routeId)})) {
            while (cursor != null && cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
        }
        return urls;
    }
}
