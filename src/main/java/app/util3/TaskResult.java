package app.util3;

/** What a finished background task hands to its callback. */
public final class TaskResult {
    public final Object value;

    public TaskResult(Object value) {
        this.value = value;
    }
}
