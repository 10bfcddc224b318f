package parking;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import dialogs.MessageDialog;
import geo.GeoPoint;
import prefs.LocaleUtils;
import session.TripSession;

/**
 * Shows the parking place (request 720): the position found, and when a place was last remembered for the trip (savedTime in
 * milliseconds; -1 when never). Its OK remembers the position as the trip's place (remember).
 */
public final class ParkingDialog {
    /** The trip's remembered place, "latitude,longitude", in the app's preferences under this prefix and the trip id. */
    private static final String PLACE_KEY = "key.SAVE_PLACE_";

    private ParkingDialog() {
    }

    public static void show(double latitude, double longitude, long savedTime, FragmentManager fm) {
        showPlace(720, latitude, longitude, savedTime, fm);
    }

    /** A place to remember for the trip, in the message dialog of that request code; the place is the dialog's data. */
    public static void showPlace(int requestCode, double latitude, double longitude, long savedTime, FragmentManager fm) {
        if (fm.isStateSaved()) {
            return;
        }
        String text = String.format(Locale.US, "%.5f, %.5f", latitude, longitude);
        if (savedTime > 0) {
            text += "\n" + DateFormat.getDateTimeInstance().format(new Date(savedTime));
        }
        MessageDialog.showTitledTwoButtons(requestCode, null, "Cancel", "OK", text, latitude + "," + longitude, fm);
    }

    /**
     * The place of a confirmed dialog of request 720 (or 723) becomes the trip's remembered place, and the time is kept
     * under the key that the trip entry reads for that request.
     */
    public static void remember(int requestCode, String place, TripSession trip, Context context) {
        if (place == null || trip == null || trip.id < 1) {
            return;
        }
        trip.location = parse(place);
        LocaleUtils.getPrefs(context).edit().putString(PLACE_KEY + trip.id, place)
                .putLong((requestCode == 723 ? "key.SAVE_TIME_T_TIME_" : "key.SAVE_TIME_") + trip.id, System.currentTimeMillis())
                .apply();
    }

    /** The place remembered for the trip, or null. */
    public static GeoPoint rememberedPlace(int tripId, Context context) {
        String place = LocaleUtils.getPrefs(context).getString(PLACE_KEY + tripId, null);
        return place == null ? null : parse(place);
    }

    private static GeoPoint parse(String place) {
        String[] parts = place.split(",");
        return new GeoPoint(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }
}
