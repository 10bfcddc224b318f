package deviceinfo;

import android.content.Context;
import android.os.Build;

/** The device, for a support mail: maker, model, Android version and the screen's size. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String describe(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Build.MANUFACTURER + " " + Build.MODEL + "\nAndroid " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + metrics.widthPixels + "x" + metrics.heightPixels + "\n";
    }
}
