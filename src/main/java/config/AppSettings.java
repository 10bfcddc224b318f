package config;

import android.content.Context;

/** The guide that the user has open. */
public final class AppSettings {
    private AppSettings() {
    }

    public static int getGuideId(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getInt("guide_id", 0);
    }
}
