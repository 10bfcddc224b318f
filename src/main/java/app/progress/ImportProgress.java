package app.progress;

/** The progress of the first-run import, shown to the traveller. */
public interface ImportProgress {
    void onProgress(int percent);
}
