package html;

import android.text.TextUtils;

/** Text put into HTML. */
public final class HtmlFormatter {
    private HtmlFormatter() {
    }

    /** The text with &, <, >, quotes escaped, so that it cannot break the markup. */
    public static String escape(String text) {
        return TextUtils.htmlEncode(text);
    }
}
