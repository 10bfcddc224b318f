package app.prefs;

/** Settings read once, when the class is first used. */
public final class StaticConfig {

    public static int level;

    private StaticConfig() {
    }
}
