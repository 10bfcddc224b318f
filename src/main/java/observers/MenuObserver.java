package observers;

import androidx.lifecycle.Observer;

import java.util.List;

import com.velbevik.view.travel.menu.floating.TripMenuActivity;

import menu.MenuEntry;

/** Hears a screen's menu rows, by kind: 22 shows them in the trip menu's list and ends its refresh. */
public final class MenuObserver implements Observer<List<MenuEntry>> {
    public final TripMenuActivity activity;
    public final int kind;

    public MenuObserver(TripMenuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<MenuEntry> rows) {
        if (activity.isFinishing() || activity.adapter == null || rows == null) {
            return;
        }
        activity.adapter.submit(rows);
        if (activity.tripMenuHelper != null) {
            activity.tripMenuHelper.controller.setRefreshing(false);
        }
    }
}
