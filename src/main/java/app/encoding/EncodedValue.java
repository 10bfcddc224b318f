package app.encoding;

import java.util.Objects;

/** A name or value of a pair list, held as its text (null stays null). */
public final class EncodedValue {
    public final String text;

    private EncodedValue(String text) {
        this.text = text;
    }

    public static EncodedValue of(Object value) {
        return new EncodedValue(value == null ? null : value.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EncodedValue && Objects.equals(text, ((EncodedValue) o).text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
