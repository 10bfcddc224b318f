package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts the views of each screen in the app's preference store (the app's own usage figures). */
public final class ScreenTracker {
    private ScreenTracker() {
    }

    public static void trackScreen(Context context, String screen) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_screens", Context.MODE_PRIVATE);
        preferences.edit().putInt(screen, preferences.getInt(screen, 0) + 1).apply();
    }
}
