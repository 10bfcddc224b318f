package app.common;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import app.result.ResultLauncher;

/** The notification and exact-alarm permissions of the settings screen. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String defaultIfNull(String text, String fallback) {
        return text == null ? fallback : text;
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean canScheduleExactAlarms(Context context) {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return alarms != null && alarms.canScheduleExactAlarms();
    }

    /** Opens the system page where the app may be allowed exact alarms (Android 12 and up). */
    public static void openExactAlarmSettings(ResultLauncher launcher, Context context) {
        if (launcher != null && context != null && Build.VERSION.SDK_INT >= 31) {
            launcher.launch(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.getPackageName())));
        }
    }

    /** Opens the app's notification settings, where notifications can be allowed. */
    public static void requestNotificationPermission(ResultLauncher launcher, Fragment fragment) {
        Context context = fragment.getContext();
        if (launcher != null && context != null) {
            launcher.launch(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
        }
    }

    public static boolean isEmpty(String text) {
        return util.StringUtils.isEmpty(text);
    }
}
