/*
 * Routes LiveData updates into MyItineraryFragment. Mode 0 stores the trip's map point and sends
 * its coordinates to the GeoViewModel; any other mode keeps valid location hints. Both handlers do
 * nothing once the fragment is finished.
 */
package app.itinerary;

import androidx.lifecycle.Observer;

import com.velbevik.view.itinerary.MyItineraryFragment;

import geo.GeoViewModel;
import geo.LocationHint;
import model.MapPoint;
import ui.ViewUtils;

/**
 * Observes live data for {@link MyItineraryFragment}; {@code mode} selects the handler.
 */
public final class ItineraryObserver implements Observer {
    /**
     * 0 selects the map point handler; every other value treats updates as a LocationHint.
     */
    public final int mode;
    public final MyItineraryFragment fragment;

    public ItineraryObserver(MyItineraryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p1) {
        MyItineraryFragment myItineraryFragment;
        LocationHint locationBiasHint;

        switch (mode) {
            case 0:
                MapPoint tripLoader = (MapPoint)p1;
                myItineraryFragment = this.fragment;
                if (ViewUtils.isFinished(myItineraryFragment))
                    return;
                myItineraryFragment.tripLoader = tripLoader;
                // A null point is still stored, clearing the previous one, but no location is sent
                // to the view model.
                if (tripLoader != null) {
                    GeoViewModel geocode = (GeoViewModel)ViewUtils.getViewModel(GeoViewModel.class, myItineraryFragment.getActivity());
                    geocode.setLocation(tripLoader.latitude, tripLoader.longitude, false);
                }
                break;
            default:
                locationBiasHint = (LocationHint)p1;
                myItineraryFragment = this.fragment;
                myItineraryFragment.getClass();
                if (ViewUtils.isFinished(myItineraryFragment))
                    return;
                // Invalid hints are dropped, leaving the last valid one in place.
                if (locationBiasHint.isValid())
                    myItineraryFragment.locationHint = (LocationHint)p1;
                break;
        }
    }
}
