package app.transport;

/**
 * The detail screen of a restaurant, meeting or activity of the trip: the transport's JSON ("mess") shown as TripTransportFragment shows it.
 */
public class ActivityDetailFragment extends TripTransportFragment {
}
