package app.weather;

/** Readies the parsing of the server's answers (java.time's zone rules are loaded once). */
public final class WeatherParser {
    private static volatile boolean prepared;

    private WeatherParser() {
    }

    public static void prepare() {
        if (!prepared) {
            java.time.ZoneId.systemDefault().getRules();
            prepared = true;
        }
    }
}
