package app.text;

/** Starts the builder of a list of keys from the keys so far. */
public final class KeyBuilder {
    private KeyBuilder() {
    }

    public static StringBuilder builderOf(String keys) {
        return TextJoin.builderOf(keys);
    }
}
