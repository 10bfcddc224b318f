package runnables;

import journal.JournalFragment;

/** Kind 14: queues the journal's sync work (on the main thread, where it is posted). */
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
            ((JournalFragment) fragment).enqueueSyncWork();
        }
    }
}
