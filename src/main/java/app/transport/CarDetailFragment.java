package app.transport;

/**
 * A car rental's detail screen: the transport's JSON ("mess") shown as TripTransportFragment shows it.
 */
public class CarDetailFragment extends TripTransportFragment {
}
