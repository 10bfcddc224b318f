package com.velbevik.view.travel;

import static com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.download.ServerUrls;
import app.screen.ActionHandlerTest;
import browser.HttpClient;

import com.tripmasters.guides.R;
import com.velbevik.view.account.login.ImportLoginFragment;
import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.travel.segment.TripCreateFragment;
import com.velbevik.view.travel.trip.activity.TripActivity;

import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import start.StubServers;

/** The trip home's "+": a booking imported or a trip created there reloads the trips, and the home stays open; the import form's password link. */
@RunWith(RobolectricTestRunner.class)
public class TripHomeFormsTest {
    @Rule
    public StubServers servers = new StubServers("{\"travelers\":[{\"id\":7,\"email\":\"ann@example.org\",\"token\":\"tok7\"}],"
            + " \"voyages\":[{\"id\":55,\"name\":\"Cruise\"}], \"bookings\":[{\"booking_id\":\"B42\",\"last_name\":\"Rossi\",\"voyage_id\":55}]}");
    private final String savedHost = ServerUrls.host;

    @After
    public void tearDown() throws ReflectiveOperationException {
        ServerUrls.host = savedHost;
        forgetWorkManager();
    }

    /** Opens the form of the "+" menu's row, as a tap does. */
    private static Fragment openForm(TripActivity home, int row) {
        home.findViewById(R.id.fabParentID).performClick();
        assertEquals(View.VISIBLE, home.findViewById(row).getVisibility());
        home.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void plusImportsABookingOrCreatesATripThenTheHomeReloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServerUrls.host = "cms.example";
        start.SignedIn.as(app, 7, "tok7", "Ann", "Rossi");
        TripActivity home = TripActivityTest.open(app, Executors.newSingleThreadExecutor());
        TripStartTest.validated(app);
        assertTrue("the + shows", home.findViewById(R.id.fabParentID).getHeight() > 0);
        int[] reloads = {0};
        home.tripModel.getData(false).observeForever(value -> reloads[0]++);
        reloads[0] = 0;

        ImportLoginFragment booking = (ImportLoginFragment) openForm(home, R.id.fabImportBookingTV);
        ((EditTextFrameLayout) booking.binding.firstNameField).setText("Ann");
        ((EditTextFrameLayout) booking.binding.lastNameField).setText("Rossi");
        ((EditTextFrameLayout) booking.binding.bookingIdField).setText("B42");
        home.findViewById(R.id.waitingImportBookingBtn).performClick();
        ActionHandlerTest.await(() -> !booking.isAdded() && reloads[0] > 0);
        assertTrue("the form closed", !booking.isAdded());
        assertTrue("the trips reloaded", reloads[0] > 0);

        reloads[0] = 0;
        TripCreateFragment trip = (TripCreateFragment) openForm(home, R.id.fabCreateTripTV);
        ((EditText) home.findViewById(R.id.tripNameET)).setText("Lisbon");
        home.findViewById(R.id.waitingCreateTripBtn).performClick();
        ActionHandlerTest.await(() -> !trip.isAdded() && reloads[0] > 0);
        assertTrue("the form closed", !trip.isAdded());
        assertTrue("the trips reloaded", reloads[0] > 0);
        assertFalse("the trip home stays", home.isFinishing());
    }

    /** The traveller signed in with the token taps the import form's password button on the trip home's "+". */
    private static ImportLoginFragment tapPasswordLink(String token) throws Exception {
        start.SignedIn.as(RuntimeEnvironment.getApplication(), 7, token, "Ann", "Rossi");
        TripActivity home = TripActivityTest.open(RuntimeEnvironment.getApplication(), Executors.newSingleThreadExecutor());
        ImportLoginFragment booking = (ImportLoginFragment) openForm(home, R.id.fabImportBookingTV);
        home.findViewById(R.id.waitingPasswordLinkBtn).performClick();
        return booking;
    }

    @Test
    public void thePasswordButtonOpensTheTravellersLink() throws Exception {
        ImportLoginFragment booking = tapPasswordLink("tok7");
        ActionHandlerTest.await(() -> booking.getChildFragmentManager().findFragmentByTag(HttpClient.TAG) != null);
        Fragment page = booking.getChildFragmentManager().findFragmentByTag(HttpClient.TAG);
        assertTrue(page.requireArguments().getString("url").startsWith(ServerUrls.baseUrl + "/reset_password?token="));
        assertTrue("the button waits no more", booking.loginButton.isEnabled());
    }

    @Test
    public void aPasswordLinkRefusedWith401SaysThatItExpired() throws Exception {
        ImportLoginFragment booking = tapPasswordLink("a token the server did not give");
        ActionHandlerTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(booking.getString(R.string.The_link_has_expired__if_you_did_not_set_your_password_yet_or_if_you_forgot_your_password__tap_on__Forgot_Your_Password____button_on_the_login_screen),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(booking.getChildFragmentManager().findFragmentByTag(HttpClient.TAG));
    }
}
