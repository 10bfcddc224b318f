package progress;

/** Told how far a long step has got (done of total), for its owner; kind tells the owner's role. */
public class ProgressCallback {
    public final Object owner;
    public final int kind;
    public int done;
    public int total;

    public ProgressCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onProgress(int done, int total) {
        this.done = done;
        this.total = total;
    }
}
