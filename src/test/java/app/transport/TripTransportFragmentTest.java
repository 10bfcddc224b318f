package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.download.ServerUrls;
import com.velbevik.view.travel.TripStartTest;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import start.StubServers;
import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;
import com.velbevik.view.travel.segment.transport.AddTransportFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The trip's transport (trip_transport_dialog, argument "mess"): its cities, the weather at the destination, the train's update
 * button, the owner's edit, the route to the departure (request 732) and the ride there (request 740).
 */
@RunWith(RobolectricTestRunner.class)
public class TripTransportFragmentTest {
    static final String TRAIN = "{\"id\": 9, \"voyage_id\": 5, \"transport_type\": \"Train\", \"airline_company\": \"SNCF\","
            + " \"departure_city\": \"Paris\", \"arrival_city\": \"Lyon\", \"arrival_airport\": \"Part-Dieu\", \"arrival_address\": \"5 place Beraudier\","
            + " \"transport_number\": \"6601\", \"hk_and_creator_id\": 7, \"arrival_lat\": 45.76, \"arrival_lng\": 4.86}";

    @Rule
    public StubServers servers = new StubServers(null);

    FragmentActivity activity;

    TripTransportFragment open(String transport, int userId) throws Exception {
        // The weather service (the setting weather.url) answers from the stub server.
        HttpURLConnection put = (HttpURLConnection) new URL(ServerUrls.baseUrl + "/weather/current").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write("{\"summary\": \"Sunny 21\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, put.getResponseCode());
        System.setProperty("weather.url", ServerUrls.baseUrl + "/weather/current");
        activity = Robolectric.setupActivity(FragmentActivity.class);
        start.SignedIn.as(activity, userId, "tok-" + userId, "Ann", "Rossi");
        TripTransportFragment detail = new TripTransportFragment();
        Bundle args = new Bundle();
        args.putString("mess", transport);
        detail.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @After
    public void forgetWeather() {
        System.clearProperty("weather.url");
    }

    @Test
    public void aTrainShowsItsCitiesArrivalWeatherAndUpdateButton() throws Exception {
        View root = open(TRAIN, 8).getView();
        TextView weather = root.findViewById(R.id.weatherArrivalView);
        for (int i = 0; i < 100 && weather.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Sunny 21", weather.getText().toString());
        assertEquals("Paris", text(root, R.id.departureTitleTV));
        assertEquals("Lyon", text(root, R.id.arrivalTitleTV));
        assertEquals("Part-Dieu", text(root, R.id.arrivalCityNameTV));
        assertEquals("5 place Beraudier", text(root, R.id.arrivalTerminalNumberTV));
        assertEquals(View.VISIBLE, root.findViewById(R.id.waitingUpdateBtn).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.disclaimerTV).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.editBtn).getVisibility()); // not the user's own
    }

    @Test
    public void theOwnerEditsItInTheTransportForm() throws Exception {
        View root = open(TRAIN, 7).getView();
        root.findViewById(R.id.editBtn).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        AddTransportFragment form = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddTransportFragment) {
                form = (AddTransportFragment) fragment;
            }
        }
        assertNotNull(form);
        AddTransportFragment edit = form;
        for (int i = 0; i < 100 && edit.nameField.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("SNCF", edit.nameField.getText().toString());
        assertEquals("Train", edit.transportType);
    }

    static final String FROM_STATION = "{\"id\": 9, \"voyage_id\": 5, \"transport_type\": \"Train\", \"departure_city\": \"Paris\","
            + " \"departure_airport\": \"Gare de Lyon\", \"transport_departure_airport\": {\"latitude\": 48.84, \"longitude\": 2.37},"
            + " \"arrival_city\": \"Lyon\", \"arrival_lat\": 45.76, \"arrival_lng\": 4.86}";

    /** The traveller is in Rome, location on and allowed. */
    public static void inRome() {
        at(41.9, 12.5);
    }

    /** The traveller's position, as the location manager gives it (the permission given). */
    public static void at(double latitude, double longitude) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
    }


    @Test
    public void theRouteGoesFromHereToTheDepartureStation() throws Exception {
        View root = open(FROM_STATION, 8).getView();
        inRome();
        assertEquals(View.VISIBLE, root.findViewById(R.id.directionLL).getVisibility());
        root.findViewById(R.id.mapRouteBtn).performClick(); // request 732
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=48.840000,2.370000&origin=41.900000,12.500000"
                + "&destination_place_id=Gare%20de%20Lyon", TripStartTest.nextStarted(activity).getDataString());
    }

    @Test
    public void theRideButtonAsksForARideFromHereToTheStation() throws Exception {
        View root = open(FROM_STATION, 8).getView();
        inRome();
        View ride = root.findViewById(R.id.uberRB);
        for (int i = 0; i < 100 && ride.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ride.performClick(); // request 740
        android.content.Intent lyft = TripStartTest.nextStarted(activity);
        assertEquals("me.lyft.android", lyft.getPackage());
        assertEquals("lyft://?id=lyft&pickup[latitude]=41.900000&pickup[longitude]=12.500000"
                + "&destination[latitude]=48.840000&destination[longitude]=2.370000", lyft.getDataString());
    }
}
