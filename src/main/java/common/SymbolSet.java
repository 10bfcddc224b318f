package common;

/** A set of the guide's symbol glyphs, with the glyph shown for a subject that has none. */
public enum SymbolSet {
    DEFAULT("\u25CF");

    public final String fallback;

    SymbolSet(String fallback) {
        this.fallback = fallback;
    }
}
