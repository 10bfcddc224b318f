package tripitem;

import android.view.View;

import com.velbevik.view.travel.segment.item.AddTripItemFragment;

import host.PlacesHost;
import ui.ViewUtils;

/** The trip item form's taps: 0 back, 1 the venue and 2 the address field open the place search (4937). */
public final class TripItemClickListener implements View.OnClickListener {
    public final AddTripItemFragment fragment;
    public final int kind;

    public TripItemClickListener(AddTripItemFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isNotActive(fragment)) {
            return;
        }
        if (kind == 0) {
            ViewUtils.close(fragment);
            return;
        }
        PlacesHost host = (PlacesHost) ViewUtils.getHost(PlacesHost.class, fragment.getActivity());
        if (host != null) {
            host.startPlaceSearch(4937);
        }
    }
}
