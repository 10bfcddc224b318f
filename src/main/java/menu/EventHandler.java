package menu;

import android.location.Location;
import android.os.Bundle;

import com.tripmasters.guides.R;
import com.velbevik.view.travel.menu.floating.TripMenuActivity;

import nearby.NearbyDialogFragment;

/**
 * The trip menu's rows chosen: a journal becomes the active one (and opens on a phone), the
 * nearby row shows the places around its position, full-screen; a flight row only informs.
 */
public final class EventHandler {
    public final TripMenuActivity activity;

    public EventHandler(TripMenuActivity activity) {
        this.activity = activity;
    }

    public void onEntryClick(MenuEntry entry) {
        if (activity.isFinishing()) {
            return;
        }
        if (entry.type == MenuEntry.JOURNAL) {
            activity.onJournalSelected(entry.id, false);
        } else if (entry.type == MenuEntry.NEARBY) {
            Location location = new Location("menu");
            location.setLatitude(entry.latitude);
            location.setLongitude(entry.longitude);
            Bundle args = new Bundle();
            args.putParcelable("LOCATION_KEY", location);
            NearbyDialogFragment dialog = new NearbyDialogFragment();
            dialog.setStyle(0, R.style.Theme_Mtrip_Dialog_FullScreen);
            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), NearbyDialogFragment.class.getName());
        }
    }
}
