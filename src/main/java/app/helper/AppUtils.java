package app.helper;

import android.content.Context;
import android.os.Build;

/** The system's label of the "all the time" location choice, in the device's language. */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getAlwaysAllowLabel(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            CharSequence label = context.getPackageManager().getBackgroundPermissionOptionLabel();
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        }
        return "Allow all the time";
    }
}
