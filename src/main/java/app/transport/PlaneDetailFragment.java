package app.transport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tripmasters.guides.R;

import org.json.JSONObject;

/**
 * A flight's detail screen: its airline, number, creator, times, duration, comments, on-board
 * amenities and their photos, baggage claim, health information, the route to its departure and
 * its layover (or its arrival); the check-in and manage-flight row shows when either link is shown.
 */
public class PlaneDetailFragment extends FlightDetailFragment {
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.flight_detail_dialog, container, false);
    }

    @Override
    public void bindTransportDetails(View root, JSONObject flight) {
        this.root = root;
        bindCompanyLogo(root, flight);
        bindCreator(root, flight);
        bindTransportNumber(root, flight);
        bindDepartureDate(root, flight);
        bindArrivalDate(root, flight);
        bindDepartureInfo(root, flight);
        bindDuration(false, flight, root);
        bindComments(root, flight);
        bindOnBoardAmenities(root, flight);
        bindAmenityPhotos(root, flight);
        bindBaggageClaim(root, flight);
        bindCovidInfo(flight, root, getChildFragmentManager());
        bindMapRoute(root);
        bindLayoverState(flight.optInt("id"), hasNextFlight(flight), getArrivalCity(flight), flight, root);
    }

    @Override
    public void bindFlightActions(FlightActions actions) {
        if (root != null) {
            root.findViewById(R.id.flightCheckManageRootCL).setVisibility(
                    actions.checkInShown || actions.manageFlightShown ? View.VISIBLE : View.GONE);
        }
    }
}
