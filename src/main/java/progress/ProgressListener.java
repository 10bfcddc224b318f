package progress;

/** Locks a form while its work runs. */
public interface ProgressListener {
    void hideProgress();
}
