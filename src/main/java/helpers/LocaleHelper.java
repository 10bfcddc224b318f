package helpers;

import android.content.Context;

import connectivity.CheckInUrlResolver;

/** Whether the server's services can be reached now. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** True when the device is online. */
    public static boolean isAvailable(Context context) {
        return CheckInUrlResolver.isOnline(context);
    }
}
