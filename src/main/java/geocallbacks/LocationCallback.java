package geocallbacks;

import app.location.Lifecycle;
import geolisteners.LocationListener;
import location.LocationHelper;

import com.velbevik.view.poi.items.pager.PoiPagerFragment;

/**
 * Kind 4: how the location permission flow of the places' pager ended. Once the permission is
 * held the pager starts following the device's location (its helper, made before, had none to
 * follow); a refusal leaves the pager without it.
 */
public final class LocationCallback implements Lifecycle {
    public final PoiPagerFragment target;
    public final int kind;

    public LocationCallback(PoiPagerFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGranted() {
        if (kind == 4 && target.getActivity() != null) {
            LocationHelper.release(target.locationHelper);
            target.locationHelper = LocationHelper.create(new LocationListener(target, 18), target.getActivity());
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onDeclined() {
    }
}
