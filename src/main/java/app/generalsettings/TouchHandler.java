package app.generalsettings;

import android.content.Context;

/** Stores a distance unit picked on the settings screen (0 kilometres, 1 miles). */
public final class TouchHandler {
    public final Context context;
    public final int unit;

    public TouchHandler(Context context, int unit) {
        this.context = context;
        this.unit = unit;
    }

    public void save() {
        prefs.LocaleUtils.getPrefs(context).edit().putInt("distance_unit", unit).apply();
    }
}
