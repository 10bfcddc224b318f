package runnables;

import journal.JournalFragment;

/** Kind 14: queues the journal's sync work (on the main thread, where WorkManager's live data is observed). */
public final class FragmentRunnable implements Runnable {
    public final Object fragment;
    public final int kind;

    public FragmentRunnable(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(((JournalFragment) fragment)::enqueueSyncWork);
        }
    }
}
