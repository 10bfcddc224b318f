package app.sync;

/** An import of the server's data, that the app can stop: its loops ask whether to go on. */
public interface ImportTask {
    boolean isRunning();
}
