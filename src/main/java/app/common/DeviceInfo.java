package app.common;

import android.content.Context;
import android.util.DisplayMetrics;

/** The size of the device's screen, in pixels. */
public final class DeviceInfo {
    public final int widthPixels;
    public final int heightPixels;

    private DeviceInfo(int widthPixels, int heightPixels) {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
    }

    public static DeviceInfo get(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DeviceInfo(metrics.widthPixels, metrics.heightPixels);
    }
}
