package app.locale;

import android.content.Context;
import android.content.res.Configuration;

/** The device's configuration, for its locale. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static Configuration from(Context context) {
        return gf.LocaleUtils.localeConfig(context);
    }
}
