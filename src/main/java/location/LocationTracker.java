package location;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import geo.GeoViewModel;
import geo.LocationHint;

/** An observer of the screen's position (the activity's GeoViewModel), kept to be removed later. */
public final class LocationTracker {
    public final LiveData<LocationHint> source;
    public final Observer<Object> observer;

    LocationTracker(LiveData<LocationHint> source, Observer<Object> observer) {
        this.source = source;
        this.observer = observer;
    }

    /** Observes, for as long as the activity lives, the position that its screens share. */
    public static LocationTracker register(Observer<Object> observer, FragmentActivity activity) {
        GeoViewModel geo = ui.ViewUtils.getViewModel(GeoViewModel.class, activity);
        geo.location.observe(activity, observer);
        return new LocationTracker(geo.location, observer);
    }

    public void remove() {
        source.removeObserver(observer);
    }
}
