package tripmap;

/** Timed work of the trip's Skobbler map; kind 1 refreshes its overlays. */
public final class MapCallback implements Runnable {
    public final SkobblerTripMapFragment fragment;
    public final int kind;

    public MapCallback(SkobblerTripMapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && fragment.isAdded()) {
            fragment.refreshOverlays();
        }
    }
}
