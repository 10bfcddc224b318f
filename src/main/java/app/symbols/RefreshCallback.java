package app.symbols;

/** The marker that a state holder keeps in place of a null state. */
public final class RefreshCallback {
    public static final Object NULL = new RefreshCallback();

    private RefreshCallback() {
    }

    @Override
    public String toString() {
        return "NULL";
    }
}
