package text;

import android.text.TextUtils;

/** Formats texts of the screens as HTML. */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** The text as an underlined link label, its HTML characters escaped. */
    public static String format(String text) {
        return "<u>" + TextUtils.htmlEncode(text) + "</u>";
    }
}
