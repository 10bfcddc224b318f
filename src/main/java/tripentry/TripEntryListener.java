package tripentry;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velbevik.view.travel.destination.TripEntryActivity;

/**
 * The trip entry screen's pull to refresh (a connection check, then the sync), and the system
 * bars' insets, which pad the screen's root.
 */
public final class TripEntryListener implements SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    public final TripEntryActivity activity;

    public TripEntryListener(TripEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.checkConnectionAndRefresh();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
