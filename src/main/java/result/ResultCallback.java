package result;

/** Told the result of a finished task. */
public interface ResultCallback {
    void onResult(Object result);
}
