package app.download;

import java.util.Locale;

/** The locale that URLs, ids and log lines are formatted with, whatever the user's language. */
public final class FormatLocales {
    private FormatLocales() {
    }

    public static final Locale LOCALE = Locale.US;
    public static final Locale DEFAULT = LOCALE;
    public static final Locale locale = LOCALE;
}
