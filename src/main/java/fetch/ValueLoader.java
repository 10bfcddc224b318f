package fetch;

/** Loads a value for a key off the main thread. */
public interface ValueLoader {
    Object load(Object key);
}
