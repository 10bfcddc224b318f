package com.velbevik.view.travel.segment.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.download.ServerUrls;
import app.flightdetail.FlightDetailFragment;
import app.flightlist.FlightListDialog;
import app.screen.ActionHandler;
import com.tripmasters.guides.R;
import com.velbevik.view.component.EditTextFrameLayout;

import com.velbevik.view.travel.TripStartTest;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Find a flight (ActionHandler's default kind): the schedules of airline, number and day from the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchFlightTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    StubServer server;
    FragmentActivity activity;

    @After
    public void stop() {
        System.clearProperty(ServerUrls.SETTING);
        if (server != null) {
            server.stop();
        }
    }

    /** Searches AF <number> on 7 March 2026, the server holding the given schedules for it (null: none). */
    Fragment search(String number, String schedules) throws Exception {
        File dir = folder.newFolder();
        if (schedules != null) {
            File file = new File(dir, "files/flex/schedules/rest/v1/json/flight/AF/" + number + "/departing/2026/3/7");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), schedules.getBytes(StandardCharsets.UTF_8));
        }
        server = new StubServer(dir);
        System.setProperty(ServerUrls.SETTING, "http://127.0.0.1:" + server.start(0)); // api.flightstats.com goes there
        Application app = RuntimeEnvironment.getApplication();
        TripStartTest.online(app);

        activity = Robolectric.setupActivity(FragmentActivity.class);
        SearchFlightFragment form = new SearchFlightFragment();
        activity.getSupportFragmentManager().beginTransaction().add(form, "search").commitNow();
        form.binding.airlineField = new EditTextFrameLayout(activity, null);
        form.binding.flightNumberField = new EditTextFrameLayout(activity, null);
        ((EditTextFrameLayout) form.binding.flightNumberField).setText(number);
        form.airlineCode = "AF";
        form.departureDate = LocalDate.of(2026, 3, 7);
        new ActionHandler(form, 99).run(null);
        Fragment shown = null;
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = form.getChildFragmentManager().getFragments().isEmpty()
                    ? activity.getSupportFragmentManager().findFragmentByTag("message") : form.getChildFragmentManager().getFragments().get(0);
        }
        assertNotNull(shown);
        return shown;
    }

    @Test
    public void severalFlightsOpenTheirList() throws Exception {
        Fragment list = search("1", "{\"scheduledFlights\": [{\"flightNumber\": \"1\"}, {\"flightNumber\": \"1\"}]}");
        assertEquals(FlightListDialog.class, list.getClass());
        assertEquals(2, new JSONObject(list.requireArguments().getString("KY_DATA")).getJSONArray("scheduledFlights").length());
    }

    @Test
    public void oneFlightOpensItsDetail() throws Exception {
        Fragment detail = search("2", "{\"scheduledFlights\": [{\"flightNumber\": \"2\", \"arrivalAirportFsCode\": \"JFK\"}]}");
        assertEquals(FlightDetailFragment.class, detail.getClass());
        assertEquals("JFK", new JSONObject(detail.requireArguments().getString("KY_DATA")).getString("arrivalAirportFsCode"));
    }

    @Test
    public void noFlightSaysItCannotBeFound() throws Exception {
        Fragment message = search("3", "{\"scheduledFlights\": []}");
        assertEquals(activity.getString(R.string.Cannot_find_flight), message.requireArguments().getString("KY_TITLE"));
    }

    @Test
    public void theServicesErrorMessageIsShown() throws Exception {
        Fragment message = search("4", "{\"error\": {\"httpStatusCode\": 400, \"errorMessage\": \"Bad date\"}}");
        assertEquals("Bad date", message.requireArguments().getString("KY_TEXT"));
    }
}
