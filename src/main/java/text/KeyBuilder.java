package text;

public final class KeyBuilder {

    private KeyBuilder() {
    }

    public static StringBuilder builderFrom(String text) {
        return new StringBuilder(text);
    }
}
