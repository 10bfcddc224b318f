package strings;

/** Ends the building of a text. */
public final class TextBuilder {

    private TextBuilder() {
    }

    /** Appends the last part (of about expectedLength characters) and gives the whole text. */
    public static String appendAndBuild(int expectedLength, String last, StringBuilder text) {
        text.ensureCapacity(text.length() + expectedLength);
        return text.append(last).toString();
    }
}
