package work;

/** Paths of the guide's tree as text. */
public final class IdFormatter {
    private IdFormatter() {
    }

    /** The prefix and the id appended to the builder; answers the builder's text. */
    public static String format(int id, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(id).toString();
    }
}
