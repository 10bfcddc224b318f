package mapapi;

/** A map that the trip map screens draw on (the Google map or the Skobbler surface). */
public interface TripMap {
}
