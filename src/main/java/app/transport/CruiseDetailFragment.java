package app.transport;

/**
 * A cruise's detail screen: the transport's JSON ("mess") shown as TripTransportFragment shows it.
 */
public class CruiseDetailFragment extends TripTransportFragment {
}
