package mapview;

/** Timed work of a Skobbler map screen; kind 1 refreshes its annotations. */
public final class SkobblerMapListener implements Runnable {
    private final SkobblerMapFragment fragment;
    private final int kind;

    public SkobblerMapListener(SkobblerMapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && fragment.isAdded()) {
            fragment.refreshAnnotations();
        }
    }
}
