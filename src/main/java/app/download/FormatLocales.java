package app.download;

import java.util.Locale;

/** The locale of machine-read text (URLs, numbers in links): always the same, whatever the device's. */
public final class FormatLocales {
    public static final Locale DEFAULT = Locale.US;

    private FormatLocales() {
    }

    public static final Locale LOCALE = Locale.US;

    public static final Locale locale = LOCALE;

    /** The address of an airline's logo (by its IATA code) on the CMS host. */
    public static String logoUrl(String airlineCode) {
        return String.format(LOCALE, "https://%s/airlines/logos/%s.png", ServerUrls.CMS_HOST, airlineCode);
    }
}
