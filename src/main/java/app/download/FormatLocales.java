package app.download;

import java.util.Locale;

/** The locale of machine-read text (URLs, numbers in links): always the same, whatever the device's. */
public final class FormatLocales {
    public static final Locale DEFAULT = Locale.US;

    private FormatLocales() {
    }

    public static final Locale LOCALE = Locale.US;

    public static final Locale locale = LOCALE;
}
