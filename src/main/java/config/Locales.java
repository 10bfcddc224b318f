package config;

import java.util.Locale;

/** The locale of numbers and paths that go to the servers. */
public final class Locales {
    public static final Locale DEFAULT = Locale.US;

    private Locales() {
    }
}
