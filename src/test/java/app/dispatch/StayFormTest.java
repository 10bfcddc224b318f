package app.dispatch;

import static com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.download.ServerUrls;
import app.travel.support.TravelSupport;
import com.tripmasters.guides.R;
import com.velbevik.view.component.police.WaitingButton;
import com.velbevik.view.travel.segment.accommodation.AddAccommodationFragment;

import com.velbevik.view.travel.TripStartTest;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import start.StubServers;
import sync.TripSync;

/** A stay of the trip (TaskCallback's default kind): the form's checks, then its POST or PUT to the server. */
@RunWith(RobolectricTestRunner.class)
public class StayFormTest {
    @Rule
    public StubServers servers = new StubServers("{\"collections\":{\"/7/accommodations\":[{\"id\":33,\"name\":\"Old inn\"}]}}");
    private FragmentActivity activity;
    private AddAccommodationFragment form;
    private String savedHost;

    /** The stay form with the fields that its screen fills. */
    public static final class Form extends AddAccommodationFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Before
    public void setUp() throws Exception {
        savedHost = ServerUrls.host;
        ServerUrls.host = "cms.example"; // a host that the setting sends to the stub server
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.velbevik.view.travel.TripActivityTest.installSchema(activity.getApplication()); // the first-run database, as the launcher installs it
        start.SignedIn.as(activity, 7, "tok-7", "Ann", "Rossi");
        forgetWorkManager();
        WorkManager.initialize(activity, new Configuration.Builder().setExecutor(runnable -> { }).build());
    }


    /** Opens the form (for the stay of those arguments) with the fields that its screen fills. */
    private void open(Bundle args) {
        form = new Form();
        form.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        form.rootView = form.requireView();
        form.loadingView = new WaitingButton(activity, null);
        form.loadingView.setWaitingTask(new TaskCallback(form, 0));
        EditText[] fields = new EditText[6];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new EditText(activity);
        }
        form.nameField = fields[0];
        form.addressField = fields[1];
        form.phoneField = fields[2];
        form.bookingField = fields[3];
        form.roomTypeField = fields[4];
        form.infoField = fields[5];
        form.nameField.setText("Hotel Roma");
        form.addressField.setText("Via Roma 1");
        form.bookingField.setText("B-77");
        form.roomTypeField.setText("Double");
        form.dateRange = new range.DateRange(0);
    }

    @After
    public void tearDown() throws Exception {
        ServerUrls.host = savedHost;
        forgetWorkManager();
    }


    private void save(int fromDay, int toDay) throws Exception {
        form.dateRange.start = OffsetDateTime.of(2026, 5, fromDay, 14, 0, 0, 0, ZoneOffset.UTC);
        form.dateRange.end = OffsetDateTime.of(2026, 5, toDay, 11, 0, 0, 0, ZoneOffset.UTC);
        ShadowToast.reset();
        form.loadingView.performClick();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private JSONArray stays() throws Exception {
        return new JSONObject((String) TravelSupport.sendPost("GET", ServerUrls.baseUrl + "/7/accommodations", "tok-7", "", true, activity).body)
                .getJSONArray("accommodations");
    }

    @Test
    public void newStayIsPostedAndTheTripSyncQueued() throws Exception {
        TripStartTest.online(activity);
        open(null);
        save(1, 4);
        JSONObject stay = stays().getJSONObject(1);
        assertEquals("Hotel Roma", stay.getString("name"));
        assertEquals("2026-05-01", stay.getString("from_date"));
        assertEquals("2026-05-04", stay.getString("to_date"));
        assertEquals("Double", stay.getJSONArray("travelers_details").getJSONObject(0).getString("type_of_room"));
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosForUniqueWork(TripSync.WORK_NAME).get().size());
    }

    @Test
    public void editedStayIsPutOnItsTrip() throws Exception {
        TripStartTest.online(activity);
        yc.AppSettings.open(activity).execSQL("insert into ZPOI (ZIDMTRIP, ZIDSHARE) values (?, ?)", new Object[] {90, 33});
        Bundle args = new Bundle();
        args.putInt("ID_POI_KEY", 90);
        open(args);
        save(2, 3);
        assertEquals(1, stays().length());
        assertEquals("Hotel Roma", stays().getJSONObject(0).getString("name"));
    }

    @Test
    public void datesAndConnectionAreCheckedFirst() throws Exception {
        TripStartTest.online(activity);
        open(null);
        save(4, 1);
        assertEquals(activity.getString(R.string.Your_departure_date_must_be_after_your_arrival_date), ShadowToast.getTextOfLatestToast());
        save(3, 3);
        assertEquals(activity.getString(R.string.Your_departure_date_must_be_after_your_arrival_date), ShadowToast.getTextOfLatestToast());
        form.dateRange.start = OffsetDateTime.of(2026, 5, 1, 14, 0, 0, 0, ZoneOffset.UTC);
        form.dateRange.end = null;
        ShadowToast.reset();
        form.loadingView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a start without an end", activity.getString(R.string.Please_select_your_trip_start_date_and_end_date), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stays().length());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        assertNull(form.getChildFragmentManager().findFragmentByTag("message"));
        save(1, 4);
        assertNotNull(form.getChildFragmentManager().findFragmentByTag("message"));
        TripStartTest.online(activity);
        assertEquals(1, stays().length());
    }
}
