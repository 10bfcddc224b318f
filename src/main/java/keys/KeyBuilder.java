package keys;

/** Builds keys and field paths from their parts. */
public final class KeyBuilder {
    private KeyBuilder() {
    }

    /** The parts one after the other: join("threads.", "v1", ".", "abc") gives "threads.v1.abc". */
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
