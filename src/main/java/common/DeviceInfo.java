package common;

import android.content.Context;
import android.os.Build;

/** The device the app runs on, as a chat message names it. */
public final class DeviceInfo {
    public final String name;

    private DeviceInfo(String name) {
        this.name = name;
    }

    /** The maker and model, "Google Pixel 8" say. */
    public static DeviceInfo get(Context context) {
        return new DeviceInfo(Build.MANUFACTURER + " " + Build.MODEL);
    }
}
