package locale;

import android.content.Context;

import java.util.Locale;

/** The language of the app's content. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
