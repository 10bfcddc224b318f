package hf;

/** Makes the app's plain texts ready for HTML display. */
public final class HtmlFormatter {
    private HtmlFormatter() {
    }

    /** The text with its line breaks as HTML breaks; "" for none. */
    public static String format(String text) {
        return text == null ? "" : text.replace("\r\n", "<br>").replace("\n", "<br>");
    }
}
