package mapping;

import androidx.lifecycle.Observer;

import com.velbevik.view.travel.destination.map.TripCruiseExplorerMapActivity;

import java.util.List;

import maps.CruiseLoader;

/**
 * Observers of a cruise's map screen: kind 0, a selected marker moves the pager to its page;
 * kind 1, the loaded days of the cruise fill the pager.
 */
public final class MapListener implements Observer<Object> {
    public final TripCruiseExplorerMapActivity activity;
    public final int kind;

    public MapListener(TripCruiseExplorerMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            if (value instanceof Integer && activity.actionHandler != null) {
                activity.actionHandler.onPageSelected((Integer) value);
            }
        } else if (activity.pagerAdapter != null) {
            activity.pagerAdapter.submitList((List<CruiseLoader.Port>) value);
        }
    }
}
