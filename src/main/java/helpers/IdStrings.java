package helpers;

public final class IdStrings {

    private IdStrings() {
    }

    /** The builder's text with the id and the separator added. */
    public static String appendId(int id, String separator, StringBuilder builder) {
        return builder.append(id).append(separator).toString();
    }
}
