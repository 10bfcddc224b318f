package tripactions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import refresh.TripRefreshListener;

/** A pull to refresh (or the floating menu's refresh) asks the trip screen to refresh its trips. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TripRefreshListener screen;

    public RefreshListener(TripRefreshListener screen) {
        this.screen = screen;
    }

    @Override
    public void onRefresh() {
        screen.refreshTrips();
    }
}
