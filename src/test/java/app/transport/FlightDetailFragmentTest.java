package app.transport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.travel.support.TravelSupport;
import com.tripmasters.guides.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A flight's detail (the trip's "Plane" transport, TravelSupport.showTransportDialog): its amenities and baggage claim. */
@RunWith(RobolectricTestRunner.class)
public class FlightDetailFragmentTest {

    PlaneDetailFragment show(String flight) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TravelSupport.showTransportDialog(flight, "Plane", 5, activity.getSupportFragmentManager(), activity);
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (PlaneDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(FlightDetailFragment.class.toString() + 5);
    }

    @Test
    public void theFlightShowsItsAmenitiesAndBaggageClaim() {
        PlaneDetailFragment flight = show("{\"id\": 3, \"transport_type\": \"Plane\", \"airline_company\": \"Air France\", \"transport_number\": \"AF1\","
                + " \"baggage_claim\": \"5\", \"user_transport_amenities\": {\"has_wifi\": true, \"has_power\": false, \"wifi_text\": \"Free wifi\"}}");
        View root = flight.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.on_board_layout).getVisibility());
        TextView wifi = root.findViewById(R.id.amenities_wifi_tv);
        assertEquals("f", wifi.getText().toString());
        assertEquals(flight.requireContext().getColor(R.color.darkGreyColor), wifi.getCurrentTextColor());
        assertEquals(flight.requireContext().getColor(R.color.ultraLightGreyColor),
                ((TextView) root.findViewById(R.id.amenities_power_tv)).getCurrentTextColor());
        assertEquals(View.VISIBLE, root.findViewById(R.id.baggageClaimLL).getVisibility());
        assertEquals("5", ((TextView) root.findViewById(R.id.baggageClaimTV)).getText().toString());
    }

    @Test
    public void aFlightWithANextFlightShowsItsLayoverItsRouteAndItsHealthInformation() {
        PlaneDetailFragment flight = show("{\"id\": 3, \"transport_type\": \"Plane\", \"departure_lat\": 48.8, \"departure_lng\": 2.3,"
                + " \"from_layover\": true, \"next_flight_id\": 4, \"to_layover_remaining_time\": 5400,"
                + " \"user_transport_amenities\": {\"amenity_covids\": [{\"title\": \"Masks\"}]}}");
        View root = flight.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layover_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.arrival_layout).getVisibility());
        assertEquals(flight.getString(R.string.Your_connection_time_is_STRING__, utils.StringUtils.formatDuration(5400000, flight.requireContext())),
                ((TextView) root.findViewById(R.id.connexion_time_tv)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.mapRouteBtn).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.checkOutCovidInfoBtn).getVisibility());
    }
}
