package androidx.recyclerview.widget;

import com.velbevik.view.travel.destination.TripEntryActivity;

/**
 * Kind 1: the trip entry list's scrolling. Once the user has scrolled it, the screen keeps its
 * scroll state when paused (restoreScrollState).
 */
public final class TripEntryScrollListener extends RecyclerView.OnScrollListener {
    public final TripEntryActivity activity;
    public final int kind;

    public TripEntryScrollListener(TripEntryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            activity.setRestoreScrollState(true);
        }
    }
}
