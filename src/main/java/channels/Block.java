package channels;

/** Resumes a continuation with a value (or an error) when it runs. */
public final class Block implements Runnable {
    private final Continuation continuation;
    private final Object value;
    private final Throwable error;

    public Block(Continuation continuation, Object value, Throwable error) {
        this.continuation = continuation;
        this.value = value;
        this.error = error;
    }

    @Override
    public void run() {
        continuation.resume(value, error);
    }
}
