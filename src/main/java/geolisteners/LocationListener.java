package geolisteners;

import android.location.Location;

import com.velbevik.view.poi.items.pager.PoiPagerFragment;

/** Kind 18: the places' pager takes each new location of the device as its fix 731. */
public final class LocationListener implements android.location.LocationListener {
    public final PoiPagerFragment target;
    public final int kind;

    public LocationListener(PoiPagerFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (kind == 18) {
            target.onLocationReceived(731, location);
        }
    }
}
