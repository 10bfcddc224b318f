package app.transport;

import com.velbevik.view.travel.menu.floating.TripMenuActivity;

import app.location.Lifecycle;
import menu.MenuProvider;
import prompts.ScreenLocation;
import views.ViewUtils;

/**
 * Kind 14: the end of the trip menu's location flow (its refresh). Granted asks for one fix under
 * 726, which the screen hands to NearbyTask; refused or dismissed reloads the menu without it.
 */
public final class LocationCallback implements Lifecycle {
    public final TripMenuActivity activity;
    public final int kind;

    public LocationCallback(TripMenuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGranted() {
        ScreenLocation.request(726, activity);
    }

    @Override
    public void onCancelled() {
        reloadWithoutLocation();
    }

    @Override
    public void onDeclined() {
        reloadWithoutLocation();
    }

    private void reloadWithoutLocation() {
        if (!activity.isFinishing()) {
            ViewUtils.getService(MenuProvider.class, activity).getLiveData(true);
        }
    }
}
