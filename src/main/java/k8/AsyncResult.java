package k8;

/**
 * The outcome of a background fetch: whether it succeeded, the text it brought back and the
 * error that stopped it. The kind tells what sort of work produced it.
 */
public class AsyncResult {
    public final int kind;
    public boolean success;
    public Object data;
    public Exception error;

    public AsyncResult(int kind) {
        this.kind = kind;
    }

    public boolean isSuccess() {
        return success;
    }
}
