package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's version, read from its package by getInstance. */
public final class AppInfo {
    public static String version = "";

    private AppInfo() {
    }

    public static AppInfo getInstance(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            version = name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return new AppInfo();
    }
}
