package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import connectivity.CheckInUrlResolver;

/** Reads the signed-in user and the sync and layout settings from the app's preference store. */
public final class LocaleHelper {
    public static final String KEY_SYNC_WIFI_ONLY = "sync_wifi_only";

    private LocaleHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The signed-in user's id, 0 when nobody is signed in. */
    public static int getUserId(Context context) {
        return util.LocaleHelper.getUserId(context);
    }

    /** How many columns a list gets: one a 300dp of screen width, at least one. */
    public static int getColumnCount(Context context) {
        return Math.max(1, context.getResources().getConfiguration().screenWidthDp / 300);
    }

    /** A sync may run, unless the user keeps it to Wi-Fi and the network is metered. */
    public static boolean isSyncAllowed(Context context) {
        if (!preferences(context).getBoolean(KEY_SYNC_WIFI_ONLY, false)) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && !manager.isActiveNetworkMetered();
    }

    /** The id of the trip that the user has open (the main trip), 0 for none. */
    public static int getCurrentVoyageId(Context context) {
        return Math.max(0, downloads.DownloadSettings.getCurrentVoyageId(settings.AppSettings.getInstance(context)));
    }

    /** True when the device is online. */
    public static boolean isAvailable(Context context) {
        return CheckInUrlResolver.isOnline(context);
    }
}
