package app.screen;

import static com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.download.ServerUrls;
import app.refresh.RefreshNotifier;

import com.tripmasters.guides.R;
import com.velbevik.view.account.login.ImportLoginFragment;
import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.police.WaitingButton;
import com.velbevik.view.travel.TripActivityTest;
import com.velbevik.view.travel.TripStartTest;
import com.velbevik.view.travel.segment.TripCreateFragment;
import com.velbevik.view.travel.segment.accommodation.AddAccommodationFragment;

import dialogs.MessageDialog;

import java.time.LocalDate;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.StubServers;

/** The form tasks of ActionHandler: new trip (16), booking import (21), stay deletion (25). */
@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {
    @Rule
    public StubServers servers = new StubServers("{\"travelers\":[{\"id\":7,\"email\":\"ann@example.org\",\"password\":\"secret-pass\","
            + "\"token\":\"tok7\"}], \"voyages\":[{\"id\":55,\"name\":\"Cruise\"}],"
            + " \"bookings\":[{\"booking_id\":\"B42\",\"last_name\":\"Rossi\",\"voyage_id\":55}]}");

    private final Application app = RuntimeEnvironment.getApplication();
    private String savedHost;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        savedHost = ServerUrls.host;
        ServerUrls.host = "cms.example";
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(runnable -> { }).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        TripStartTest.online(app);
        TripActivityTest.installDatabase(app);
        start.SignedIn.as(app, 7, "tok7", "Ann", "Rossi");
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putInt("guide_id", 5).commit();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ServerUrls.host = savedHost;
        forgetWorkManager();
    }

    private void add(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "form").commitNow();
    }

    /** Waits (up to five seconds, the main looper running) until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the message dialog shown over the fragment (MessageDialog), null when none. */
    public static String dialogText(Fragment host) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<Fragment> all = new java.util.ArrayList<>(host.getChildFragmentManager().getFragments());
        all.addAll(host.getParentFragmentManager().getFragments());
        for (Fragment f : all) {
            if (f instanceof MessageDialog) {
                return f.getArguments().getString(MessageDialog.KEY_TEXT, f.getArguments().getString("message"));
            }
        }
        return null;
    }

    private static WaitingButton run(Fragment form, int kind) {
        WaitingButton button = new WaitingButton(form.requireContext(), null);
        button.setWaitingTask(new ActionHandler(form, kind));
        button.performClick();
        return button;
    }

    private TripCreateFragment tripForm(String name) {
        TripCreateFragment form = new TripCreateFragment();
        add(form);
        form.nameField.setText(name);
        return form;
    }

    @Test
    public void newTripIsPostedWithDefaultDatesAndItsVoyageBecomesTheTravellersRole() throws Exception {
        TripCreateFragment form = tripForm("Lisbon");
        run(form, 16);
        await(() -> form.submitButton.loading);
        assertEquals(LocalDate.now().plusDays(1), form.dateRange.start.toLocalDate());
        assertEquals(LocalDate.now().plusDays(8), form.dateRange.end.toLocalDate());
        try (Cursor c = yc.AppSettings.open(app).rawQuery("select ZTRIPROLEID from ZTI_TRIPROLE_RELATION where ZVOYAGEID = 1000", null)) {
            assertTrue("the new voyage's role is saved", c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(
                app.helpers2.AppUtils.class.getName() + "::2009_2001").get().size());

        form.isCreation = false;
        form.nameField.setText("Lisbon and Porto");
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putInt("guide_id", 1000).commit();
        net.ApiResponse edited = (net.ApiResponse) new ActionHandler(form, 16).execute();
        assertEquals(201, edited.status); // what handle takes as done, as for a new trip
        assertEquals(1000, new JSONObject((String) edited.body).getInt("voyage_id"));
    }

    @Test
    public void tripFormChecksItsFieldsAndTellsOfflineAnswers() throws Exception {
        TripCreateFragment form = tripForm("");
        run(form, 16);
        assertEquals(activity.getString(R.string.Please_fill_every_fields), ShadowToast.getTextOfLatestToast());
        form.nameField.setText("Lisbon");
        form.dateRange = new app.tripdates.DateRange(-1);
        form.dateRange.start = java.time.OffsetDateTime.now().plusDays(5);
        form.dateRange.end = java.time.OffsetDateTime.now();
        run(form, 16);
        assertEquals(activity.getString(R.string.Your_departure_date_must_be_after_your_arrival_date), ShadowToast.getTextOfLatestToast());

        form.nameField.setEnabled(false);
        new ActionHandler(form, 16).handle(new net.ApiResponse(505));
        assertTrue(form.nameField.isEnabled());
        assertEquals(activity.getString(R.string.You_are_not_connected_to_the_Internet), ShadowToast.getTextOfLatestToast());
    }

    private ImportLoginFragment importForm(String first, String last, String booking) {
        ImportLoginFragment form = new ImportLoginFragment();
        add(form);
        ((EditTextFrameLayout) form.binding.firstNameField).setText(first);
        ((EditTextFrameLayout) form.binding.lastNameField).setText(last);
        ((EditTextFrameLayout) form.binding.bookingIdField).setText(booking);
        return form;
    }

    @Test
    public void bookingOfTheSignedInTravellerIsImportedAndTheScreensAreTold() throws Exception {
        yc.AppSettings.open(app).execSQL("insert into ZSETTING (ZNAME, ZVALUE) values (?, ?)", new Object[] {"merge_user", "1"});
        ImportLoginFragment form = importForm("ann", "ROSSI", "B42");
        net.ApiResponse imported = (net.ApiResponse) new ActionHandler(form, 21).execute();
        assertEquals(220, imported.status);
        assertEquals(55, ((app.model.Trip) imported.body).id);
        run(form, 21);
        await(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        Intent told = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(RefreshNotifier.ACTION, told.getAction());
        assertEquals(855, told.getIntExtra(RefreshNotifier.EXTRA_CODE, 0));
        assertTrue("the screen closes", activity.isFinishing());
    }

    @Test
    public void otherNamesGoThroughTheBookingImportAndAFailureIsShown() throws Exception {
        ImportLoginFragment form = importForm("Bo", "Rossi", "B42");
        assertEquals("without merge_user: the booking import", 200, ((net.ApiResponse) new ActionHandler(form, 21).execute()).status);
        ImportLoginFragment wrong = importForm("Bo", "Bianchi", "B99");
        run(wrong, 21);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(((EditTextFrameLayout) wrong.binding.bookingIdField).isEnabled());

        ImportLoginFragment empty = importForm("Bo", "", "B42");
        run(empty, 21);
        assertEquals(activity.getString(R.string.Please_fill_every_fields), dialogText(empty));
    }

    @Test
    public void stayIsDeletedOnTheServerThenHere() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(ServerUrls.baseUrl + "/5/accommodations").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"name\":\"Hotel\"}".getBytes());
        assertEquals(201, c.getResponseCode());
        yc.AppSettings.open(app).execSQL("insert into ZACCOMMODATION (Z_PK, ZIDMTRIP) values (?, ?), (?, ?)", new Object[] {3, 1000, 4, 0});
        AddAccommodationFragment local = new AddAccommodationFragment();
        Bundle args = new Bundle();
        args.putInt("ID_POI_KEY", 4);
        local.setArguments(args);
        add(local);
        assertFalse("no server copy: nothing deleted", (Boolean) new ActionHandler(local, 25).execute());

        AddAccommodationFragment stay = new AddAccommodationFragment();
        args = new Bundle();
        args.putInt("ID_POI_KEY", 3);
        stay.setArguments(args);
        add(stay);
        stay.loadingView = new WaitingButton(activity, null);
        stay.rootView = new FrameLayout(activity);
        stay.progressView = new FrameLayout(activity);
        run(stay, 25);
        await(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        assertEquals(84, shadowOf(app).getBroadcastIntents().get(0).getIntExtra(RefreshNotifier.EXTRA_CODE, 0));
        assertEquals(activity.getString(R.string.The_accommodation_has_been_deleted), ShadowToast.getTextOfLatestToast());
        java.net.HttpURLConnection gone = (java.net.HttpURLConnection) new java.net.URL(ServerUrls.baseUrl + "/5/accommodations/1000").openConnection();
        assertEquals(404, gone.getResponseCode());
        try (Cursor rows = yc.AppSettings.open(app).rawQuery("select Z_PK from ZACCOMMODATION", null)) {
            assertEquals(1, rows.getCount());
        }
    }
}
