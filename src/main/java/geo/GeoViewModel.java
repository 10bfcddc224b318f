package geo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The position of the screen's place (such as the trip's), kept for the views that follow it. */
public final class GeoViewModel extends ViewModel {
    public final MutableLiveData<LocationHint> location = new MutableLiveData<>();
    /** Whether the position is the device's own rather than a place's. */
    public boolean isDeviceLocation;

    public void setLocation(double latitude, double longitude, boolean deviceLocation) {
        isDeviceLocation = deviceLocation;
        location.setValue(new LocationHint(latitude, longitude));
    }
}
