package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.download.ServerUrls;
import app.guide.task.GuideLoginMtripFragment;
import app.screen.ActionHandlerTest;
import app.transport.TripTransportFragmentTest;

import com.tripmasters.guides.R;
import com.velbevik.view.BaseActivity;
import com.velbevik.view.BaseMainActivity;
import com.velbevik.view.GuideContainerSplashScreenActivity;
import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.travel.TripActivityTest;
import com.velbevik.view.travel.TripEntryActivityTest;
import com.velbevik.view.travel.TripEntryModesTest;
import com.velbevik.view.travel.TripStartTest;
import com.velbevik.view.travel.destination.TripEntryActivity;
import com.velbevik.view.travel.trip.activity.TripActivity;

import dialogs.MessageDialog;

import loading.LoadingIndicator;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;


/**
 * Sign-in with e-mail and password from the launcher's form, against the stub server (its seed), the
 * trip sync that follows it, and the place that the trip entry remembers.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public StubServers servers = new StubServers(AppStart.seed());

    @After
    public void setWorkManagerAside() throws ReflectiveOperationException {
        TripEntryActivityTest.forgetWorkManager();
    }

    /** The device's network, with or without the Internet. */
    private static void online(FragmentActivity activity, boolean internet) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // WorkManager's network constraint (API 26 and up) waits for a validated network
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** The launcher's sign-in form, online. */
    static GuideLoginMtripFragment form(FragmentActivity activity) {
        online(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        return (GuideLoginMtripFragment) activity.getSupportFragmentManager().findFragmentById(R.id.splashContainer);
    }

    /** Types the e-mail and password into the form and signs in, waiting for the answer. */
    static void submit(GuideLoginMtripFragment form, String email, String password) throws InterruptedException {
        ((EditTextFrameLayout) form.loginViews.emailInput).setText(email);
        ((EditTextFrameLayout) form.loginViews.secondaryView).setText(password);
        form.loginButton.performClick();
        for (int i = 0; i < 100 && form.loginButton.loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rightPasswordSignsInAndOpensTheMainScreen() throws Exception {
        GuideContainerSplashScreenActivity activity = Robolectric.buildActivity(GuideContainerSplashScreenActivity.class).setup().get();
        submit(form(activity), "ann@example.org", "secret-pass");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseMainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(activity.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE)
                .getString(BaseActivity.SIGN_IN_KEYS[0], null));
    }

    /** The seed's traveller signs in from the launcher and reaches the trip home, which shows the synced trip. */
    static TripActivity tripHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripActivityTest.forgetViewModelFactory();
        TripEntryActivityTest.forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        GuideContainerSplashScreenActivity launcher = Robolectric.buildActivity(GuideContainerSplashScreenActivity.class).setup().get();
        submit(form(launcher), AppStart.EMAIL, AppStart.PASSWORD);
        BaseMainActivity main = Robolectric.buildActivity(BaseMainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        TripActivity home = Robolectric.buildActivity(TripActivity.class, TripStartTest.nextStarted(main)).setup().get();
        TripStartTest.until(home.findViewById(R.id.tripDestinationsTV)::isShown);
        return home;
    }

    @Test
    public void theTripSyncAfterSignInWritesTheTripTablesAndTheTripHomeShowsTheTrip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripActivity home = tripHome();
        TextView destinations = home.findViewById(R.id.tripDestinationsTV);
        assertEquals("Rome\nFlorence", destinations.getText().toString());

        SQLiteDatabase db = yc.AppSettings.open(app);
        assertEquals("41 traveler main", DatabaseUtils.stringForQuery(db, "select ZVOYAGEID || ' ' || (case ZTRIPROLEID when 1 then 'traveler' end)"
                + " || (case ZISMAIN when 1 then ' main' else '' end) from ZTI_TRIPROLE_RELATION", null));
        assertEquals("rome florence", DatabaseUtils.stringForQuery(db, "select group_concat(ZGUIDESKU, ' ') from (select ZGUIDESKU from ZTI_DESTINATION"
                + " join ZTI_RELATION on ZTRIPITEMID = ZID and ZKIND = 'destination' where ZTI_RELATION.ZVOYAGEID = 41 and ZUSERID = 7 order by ZSTARTDATE)", null));
        assertEquals("Plane JFK FCO, Train", DatabaseUtils.stringForQuery(db, "select group_concat(trim(ZTRANSPORT_TYPE || ' ' || ifnull(ZDEPARTURE_IATA || ' ' || ZARRIVAL_IATA, ''))"
                + ", ', ') from (select * from ZTI_TRANSPORT join ZTI_RELATION on ZTRIPITEMID = ZID and ZKIND = 'transport' where ZVOYAGEID = 41 order by ZSTARTDATE)", null));
        assertEquals("930", DatabaseUtils.stringForQuery(db, "select group_concat(ZIDMTRIP) from ZACCOMMODATION", null));
        assertEquals("Train tickets tickets.pdf", DatabaseUtils.stringForQuery(db, "select ZTITLE || ' ' || ZFILE_NAME from ZDOCUMENT"
                + " join ZDOCUMENTRELATION on ZDOCUMENTID = ZIDMTRIP where ZTRAVELID = 41 and ZTRIPROLEID = 1 and ZMODELTYPE = 15", null));
    }

    @Test
    public void theTripEntryRemembersTheParkingPlaceClosesItsSpinnerAndDirectionsLeadBackToIt() throws Exception {
        TripActivity home = tripHome();
        ((View) home.findViewById(R.id.titleDestinationTV).getParent()).performClick();
        TripEntryActivity trip = Robolectric.buildActivity(TripEntryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TripStartTest.settle(300);
        TripTransportFragmentTest.inRome();
        trip.findViewById(R.id.rememberLocationBtn).performClick(); // 720
        TripStartTest.settle(300);
        MessageDialog parking = TripEntryModesTest.dialog(trip);
        assertEquals("41.90000, 12.50000", parking.requireArguments().getString(MessageDialog.KEY_TEXT));
        TripEntryModesTest.click(parking, DialogInterface.BUTTON_POSITIVE);
        TripStartTest.settle(300);
        assertNull(trip.getSupportFragmentManager().findFragmentByTag(LoadingIndicator.TAG)); // well before its 59.6 s limit

        TripTransportFragmentTest.at(41.8, 12.4); // the traveller walks away
        trip.findViewById(R.id.directionToTravelLocationBtn).performClick(); // 741
        assertEquals("geo:41.9,12.5?q=41.9,12.5", TripStartTest.nextStarted(trip).getDataString());
    }

    @Test
    public void emptyEmailRefusedPasswordAndNoConnectionEachSayWhy() throws Exception {
        GuideContainerSplashScreenActivity activity = Robolectric.buildActivity(GuideContainerSplashScreenActivity.class).setup().get();
        GuideLoginMtripFragment form = form(activity);
        EditTextFrameLayout email = (EditTextFrameLayout) form.loginViews.emailInput;

        submit(form, "", "secret-pass");
        assertEquals(activity.getString(R.string.Please_enter_a_valid_email), String.valueOf(email.editText.getError()));

        submit(form, "ann@example.org", "wrong");
        assertEquals("The e-mail or the password is wrong", String.valueOf(email.editText.getError()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        email.setError(null);
        int fragments = form.getChildFragmentManager().getFragments().size();
        online(activity, false);
        submit(form, "ann@example.org", "secret-pass");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(fragments + 1, form.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void forgotPasswordLinkOpensTheFormThatChecksAndSendsTheEmail() throws Exception {
        GuideContainerSplashScreenActivity activity = Robolectric.buildActivity(GuideContainerSplashScreenActivity.class).setup().get();
        form(activity);
        activity.findViewById(R.id.forgotPasswordTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        View send = activity.findViewById(R.id.waitingForgotPasswordBtn);
        send.performClick();
        assertEquals(activity.getString(R.string.Please_enter_a_valid_email_address_associated_with_your_account_so_that_we_can_send_you_your_account_information),
                ActionHandlerTest.dialogText(screen));
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            screen.getChildFragmentManager().beginTransaction().remove(f).commitNow();
        }
        EditText email = activity.findViewById(R.id.forgotEmailET);
        email.setText("ann@example.org");
        send.performClick();
        ActionHandlerTest.await(() -> ActionHandlerTest.dialogText(screen) != null);
        assertEquals(activity.getString(R.string.An_email_with_your_authentication_information_has_been_sent_to_STRING, "ann@example.org"),
                ActionHandlerTest.dialogText(screen));
        assertTrue(email.isEnabled());
    }
}
