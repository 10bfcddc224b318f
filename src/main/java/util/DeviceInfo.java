package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The kind of device, and the id of this installation, that the travel API is told. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static final class DeviceType {
        public static final DeviceType PHONE = new DeviceType("android");
        public static final DeviceType TABLET = new DeviceType("android_tablet");
        public final String name;

        private DeviceType(String name) {
            this.name = name;
        }
    }

    /** A tablet from a smallest width of 600dp. */
    public static DeviceType getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? DeviceType.TABLET : DeviceType.PHONE;
    }

    /** A random id, made on the first call and kept. */
    public static synchronized String getUdid(Context context) {
        SharedPreferences prefs = LocaleHelper.prefs(context);
        String udid = prefs.getString("udid", "");
        if (udid.isEmpty()) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString("udid", udid).apply();
        }
        return udid;
    }
}
