package app.transport;

/**
 * A transport's detail screen opened from another screen's own route (a notification, a list):
 * it shows the transport as TripTransportFragment does, without the route's location flow.
 */
public class AlternateDetailFragment extends TripTransportFragment {
}
