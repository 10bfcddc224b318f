package util;

/** Values shown where the data has none. */
public final class Fallbacks {
    /** The symbol of a tile or subject that has none of its own. */
    public static final String DEFAULT_TEXT = "";

    private Fallbacks() {
    }
}
