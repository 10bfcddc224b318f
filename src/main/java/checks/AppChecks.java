package checks;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import guidemodel.GuideInfo;

/** Checks of coordinates, the connection and the selected guide. */
public final class AppChecks {
    private AppChecks() {
    }

    /** A real position: both within range and not the 0,0 of a missing value. */
    public static boolean isValidCoordinate(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities == null || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The selected guide, or null when none is selected. */
    public static GuideInfo loadGuideInfo(data.AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZIDMTRIP, ZSKU, ZNAME, ZGUIDETYPE FROM ZGUIDE WHERE ZISSELECTED=1 LIMIT 1", null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return new GuideInfo(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
        }
    }
}
