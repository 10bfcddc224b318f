package tripmenu;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tripmasters.guides.R;
import com.velbevik.view.travel.menu.floating.TripMenuActivity;

import refresh.RefreshListener;

/** The trip menu's pull to refresh (menuSwipeRefresh): a pull goes to the listener (the screen). */
public final class TripMenuHelper {
    public final Controller controller;
    public RefreshListener listener;

    public TripMenuHelper(TripMenuActivity activity) {
        listener = activity;
        controller = new Controller((SwipeRefreshLayout) activity.findViewById(R.id.menuSwipeRefresh));
        controller.layout.setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh();
            } else {
                controller.setRefreshing(false);
            }
        });
    }

    /** The refresh layout's state, and its release when the screen goes. */
    public static final class Controller {
        public SwipeRefreshLayout layout;

        Controller(SwipeRefreshLayout layout) {
            this.layout = layout;
        }

        public void setRefreshing(boolean refreshing) {
            if (layout != null) {
                layout.setRefreshing(refreshing);
            }
        }

        public void release() {
            if (layout != null) {
                layout.setOnRefreshListener(null);
                layout = null;
            }
        }
    }
}
