package app.holders;

/** Holds the key of the item that a callback is about. */
public class KeyHolder {
    public final Object key;

    public KeyHolder(Object key) {
        this.key = key;
    }
}
