package app.text;

/** Joins map entries as key=value, separated by its separator. */
public final class EntryJoiner {
    public final String separator;

    public EntryJoiner(String separator) {
        this.separator = separator;
    }

    /** The text of a key or value; "null" for null. */
    public static CharSequence toText(Object part) {
        return part instanceof CharSequence ? (CharSequence) part : String.valueOf(part);
    }
}
