package app.model;

/**
 * A trip with its date range, as the itinerary screens pass it (the suggested itineraries' range);
 * the trip itself is model.MapPoint.
 */
public class MapPoint extends model.MapPoint {
}
