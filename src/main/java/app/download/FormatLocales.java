package app.download;

import java.util.Locale;

/** The locale of the texts that machines read (URLs, file names), the same on every device. */
public final class FormatLocales {
    public static final Locale LOCALE = Locale.US;
    public static final Locale locale = LOCALE;

    private FormatLocales() {
    }
}
