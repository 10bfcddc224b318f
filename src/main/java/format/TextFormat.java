package format;

/** Formats texts of the screens. */
public final class TextFormat {
    private TextFormat() {
    }

    /** A label in bold followed by its separator, as HTML: "<b>Room type</b>:". */
    public static String labeled(String label, String separator) {
        return "<b>" + android.text.TextUtils.htmlEncode(label) + "</b>" + (separator == null ? "" : separator);
    }
}
