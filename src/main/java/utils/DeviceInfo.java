package utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** The size of the device's screen, in pixels. */
public final class DeviceInfo {
    public final int screenWidth;
    public final int screenHeight;

    private DeviceInfo(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public static DeviceInfo get(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DeviceInfo(metrics.widthPixels, metrics.heightPixels);
    }
}
