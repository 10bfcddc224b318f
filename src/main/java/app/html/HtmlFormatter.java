package app.html;

/** Makes the app's plain texts ready for HTML display (hf.HtmlFormatter). */
public final class HtmlFormatter {
    private HtmlFormatter() {
    }

    public static String format(String text) {
        return hf.HtmlFormatter.format(text);
    }
}
