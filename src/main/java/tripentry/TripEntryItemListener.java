package tripentry;

import listeners.TripItemListener;

import com.velbevik.view.travel.destination.TripEntryActivity;

/** Hands the list's choices to the trip entry screen. */
public final class TripEntryItemListener implements TripItemListener {
    public final TripEntryActivity activity;

    public TripEntryItemListener(TripEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int action, int section, int itemId, String name, int index) {
        activity.onItemSelected(action, section, itemId, name, index);
    }
}
