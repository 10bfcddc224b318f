package tasks;

/**
 * A share job: buildShareIntent runs off the main thread, launchShare gets what it built on the
 * main thread (app.task.SharedPrefs runs the steps).
 */
public abstract class SharedPrefs extends app.task.SharedPrefs {

    public abstract Object buildShareIntent();

    public abstract void launchShare(Object data);

    @Override
    public final Object call() {
        return buildShareIntent();
    }

    @Override
    public final void accept(Object result) {
        launchShare(result);
    }
}
