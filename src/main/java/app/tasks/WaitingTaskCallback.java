package app.tasks;

/**
 * The task that a waiting button runs: validate on the main thread, onLoadingStarted, execute in
 * the background, then handle with what execute returned, back on the main thread.
 */
public interface WaitingTaskCallback {
    boolean validate();

    void onLoadingStarted();

    Object execute();

    /** @return true when the result was handled for good. */
    boolean handle(Object result);
}
