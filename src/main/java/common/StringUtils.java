package common;

import android.graphics.Color;

/** Text helpers of the guide's lists. */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * The glyph of a stored symbol: a hexadecimal code point ("e60a") gives its character, any
     * other text is the glyph itself, and none gives the set's fallback.
     */
    public static String mapSymbol(String symbol, SymbolSet set) {
        if (symbol == null || symbol.isEmpty()) {
            return set.fallback;
        }
        if (symbol.matches("[0-9a-fA-F]{4,6}")) {
            return new String(Character.toChars(Integer.parseInt(symbol, 16)));
        }
        return symbol;
    }

    /** The colour of "#rrggbb" (or a colour name); the default when it is missing or malformed. */
    public static int parseColor(int defaultColor, String color) {
        if (color == null) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
