package app.async;

/** The work that a waiting button runs: started on the main thread, run in the background, its result handled. */
public interface TaskHandle {
    void onStart();

    Object runInBackground();

    /** Handles the result; false when the button should go back to its first state. */
    boolean onResult(Object result);
}
