package transport;

import com.velbevik.view.travel.trip.activity.TripActivity;

import prompts.ScreenLocation;

/**
 * Kind 15: the end of the trip home's location flow (its refresh). Granted asks for one fix under
 * 726, which the screen hands to TripLocationTask; refused or dismissed refreshes without one.
 */
public final class TransportLocationCallback implements app.location.Lifecycle {
    public final TripActivity activity;
    public final int kind;

    public TransportLocationCallback(TripActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGranted() {
        ScreenLocation.request(726, activity);
    }

    @Override
    public void onCancelled() {
        refreshWithoutLocation();
    }

    @Override
    public void onDeclined() {
        refreshWithoutLocation();
    }

    private void refreshWithoutLocation() {
        if (!activity.isFinishing() && activity.swipeRefresh != null) {
            activity.loadData(false, false);
        }
    }
}
