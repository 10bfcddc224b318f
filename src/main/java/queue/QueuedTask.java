package queue;

import mapview.MapViewFragment;

/** Work queued on a map's thread for its fragment; kind picks the work. */
public final class QueuedTask implements Runnable {
    public final MapViewFragment<?> fragment;
    public final int kind;

    public QueuedTask(MapViewFragment<?> fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                // Once the map runs, the fragment reads the mode that it shows the map in.
                fragment.loadMode();
                break;
            default:
                break;
        }
    }
}
