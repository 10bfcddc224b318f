package locale;

import android.content.Context;
import java.util.Locale;

/**
 * The language the device shows the app in.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** The language code, as "de" or "en". */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
