package actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velbevik.view.itinerary.load.ItineraryLoadActivity;

/** A pull to refresh, by kind: 8 loads the itineraries of the load screen again. */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public RefreshHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        if (kind == 8) {
            ((ItineraryLoadActivity) target).loader.load(true);
        }
    }
}
