package app.transport;

import android.view.View;

import app.location.LocationPermissionFlow;

/**
 * Taps of a transport's trip screen: 0 "update" binds the transport's travellers again, 1 shows
 * the route to the departure (after the location checks).
 */
public final class TransportClickListener implements View.OnClickListener {
    public final TripTransportFragment fragment;
    public final int kind;

    public TransportClickListener(TripTransportFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.waitingUpdateButton.startLoading();
            tasks.BackgroundExecutor.execute(new TransportRefreshTask(fragment, fragment.getTravelInfo(), false, 0));
            view.post(fragment.waitingUpdateButton::reset);
        } else {
            LocationPermissionFlow.requestServicesCheck(fragment.refreshScheduler, fragment);
        }
    }
}
