package app.transport;

/**
 * The detail screen of a helicopter, sea-plane or private flight: the transport's JSON ("mess") shown as TripTransportFragment shows it.
 */
public class AirCharterFragment extends TripTransportFragment {
}
