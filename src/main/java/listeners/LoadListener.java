package listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import com.velbevik.view.itinerary.load.ItineraryLoadActivity;

import ui.ViewUtils;

/** Kind 1: shows the loaded itineraries on the load screen (the empty view when there are none). */
public final class LoadListener implements Observer<Object> {
    public final Object target;
    public final int kind;

    public LoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 1) {
            return;
        }
        ItineraryLoadActivity activity = (ItineraryLoadActivity) target;
        if (ViewUtils.isActivityInvalid(activity) || activity.adapter == null) {
            return;
        }
        List<?> itineraries = (List<?>) value;
        activity.loadingView.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
        activity.adapter.submit(itineraries);
        activity.emptyView.setVisibility(itineraries == null || itineraries.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
