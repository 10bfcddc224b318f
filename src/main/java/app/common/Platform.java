package app.common;

import android.os.Build;

/** The platform the app runs on. */
public final class Platform {
    /** The API level of the device. */
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
