package app.transport;

import android.view.View;

import app.location.LocationPermissionFlow;

/** Taps of a transport's detail screen: 0 closes it, 1 shows the route to the departure (after the location checks). */
public final class DetailClickListener implements View.OnClickListener {
    public final TransportDetailBase fragment;
    public final int kind;

    public DetailClickListener(TransportDetailBase fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.dismissAllowingStateLoss();
        } else {
            LocationPermissionFlow.requestServicesCheck(fragment.refreshScheduler, fragment);
        }
    }
}
