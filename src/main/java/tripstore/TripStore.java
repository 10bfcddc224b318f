package tripstore;

import model.MapPoint;

/** Receives the current trip once it is read. */
public interface TripStore {
    void onTripLoaded(MapPoint trip);
}
