package handlers;

import androidx.lifecycle.Observer;

import com.velbevik.view.itinerary.genius.ItineraryGeniusActivity;

import geo.LocationHint;
import location.LocationHolder;

/** Hears the screen's position, by kind: 1 the planner's screen keeps a valid one. */
public final class LocationObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public LocationObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1 && value instanceof LocationHint && ((LocationHint) value).isValid()) {
            ((ItineraryGeniusActivity) target).accountState = new LocationHolder((LocationHint) value);
        }
    }
}
