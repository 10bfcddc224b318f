package refresh;

import publish.PublishLiveData;

/** Kind 9 reloads the journal's publish state into its live data. */
public final class RefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((PublishLiveData) target).load();
        }
    }
}
