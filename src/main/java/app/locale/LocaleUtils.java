package app.locale;

import android.content.Context;

import java.util.Locale;
import android.content.res.Configuration;

/** The distance unit the traveller reads: 0 kilometres, 1 miles (the preference distance_unit, else by country). */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static int getDistanceUnit(Context context) {
        String country = Locale.getDefault().getCountry();
        int byCountry = "US".equals(country) || "GB".equals(country) || "LR".equals(country) || "MM".equals(country) ? 1 : 0;
        return prefs.LocaleUtils.getPrefs(context).getInt("distance_unit", byCountry);
    }

    public static Configuration from(Context context) {
        return gf.LocaleUtils.localeConfig(context);
    }

    /** The configuration of the app's locale; its locale is the one the traveller reads. */
    public static Configuration getInstance(Context context) {
        return from(context);
    }
}
