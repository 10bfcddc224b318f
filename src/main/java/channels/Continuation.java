package channels;

/** Work that waits for a value and goes on with it once it comes. */
public interface Continuation {
    void resume(Object value, Throwable error);
}
