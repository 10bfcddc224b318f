package com.velbevik.view.travel.segment.item;

import static com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.download.ServerUrls;
import callbacks.FragmentCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.tripmasters.guides.R;
import config.ApiConfig;
import host.PlacesHost;

import com.velbevik.view.travel.TripStartTest;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StubServers;

/** The trip item form: a picked place fills it, save POSTs or PUTs the item, delete, a blank title refused. */
@RunWith(RobolectricTestRunner.class)
public class AddTripItemFragmentTest {
    @Rule
    public StubServers servers = new StubServers("{\"collections\": {\"/5/activities\": [{\"id\": 7, \"name\": \"Old\"}]}}");

    /** The place search of the screen that holds the form: it hands the next place to the forms' callbacks. */
    public static class PlacesActivity extends FragmentActivity implements PlacesHost {
        final List<FragmentCallback> callbacks = new ArrayList<>();
        public Place next;

        @Override public void addPlaceCallback(FragmentCallback callback) { callbacks.add(callback); }
        @Override public void removePlaceCallback(FragmentCallback callback) { callbacks.remove(callback); }
        @Override public void setInputEnabled(boolean enabled) { }
        @Override public void startPlaceSearch(int requestCode) {
            for (FragmentCallback callback : new ArrayList<>(callbacks)) {
                callback.onPlaceResult(requestCode, next);
            }
        }
    }

    String savedHost, savedCms;
    PlacesActivity activity;

    @Before
    public void setUp() throws Exception {
        savedHost = ApiConfig.host;
        savedCms = ServerUrls.CMS_HOST;
        ApiConfig.host = ServerUrls.CMS_HOST = "cms.example"; // https://cms.example goes to the stub server
        Application app = RuntimeEnvironment.getApplication();
        TripStartTest.online(app);
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(runnable -> { }).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        settings.AppSettings.getInstance(app).getWritableDatabase().execSQL("CREATE TABLE ZTI_TRIPROLE_RELATION (ZVOYAGEID INTEGER, ZISMAIN INTEGER)");
        settings.AppSettings.getInstance(app).getWritableDatabase().execSQL("INSERT INTO ZTI_TRIPROLE_RELATION VALUES (?, ?)", new Object[] {5, 1});
    }

    @After
    public void tearDown() throws Exception {
        ApiConfig.host = savedHost;
        ServerUrls.CMS_HOST = savedCms;
        forgetWorkManager();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    AddTripItemFragment open(String data) throws Exception {
        activity = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        AddTripItemFragment form = new AddTripItemFragment();
        Bundle args = new Bundle();
        args.putString("NETWORK_3G_PING_SPEED_ID", "Restaurant");
        if (data != null) {
            args.putBoolean("is_edit_mode", true);
            args.putString("KY_DATA", data);
        }
        form.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        await(() -> false == form.titleField.getText().toString().isEmpty() || data == null);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    public static JSONObject get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrls.baseUrl + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aPickedPlaceFillsTheFormAndSavePostsTheItem() throws Exception {
        AddTripItemFragment form = open(null);
        assertFalse(form.validateButton.isEnabled());
        activity.next = new Place("Chez Paul", "1 rue de Charonne", new LatLng(48.85, 2.37), 60, "+33 1", Uri.parse("https://paul.example"));
        form.venueField.editText.performClick();
        assertEquals("Chez Paul", form.titleField.getText().toString());
        assertEquals("1 rue de Charonne", form.addressField.getText().toString());
        assertTrue(form.validateButton.isEnabled());

        form.waitingValidateButton.performClick();
        JSONArray items = new JSONArray();
        for (int i = 0; i < 100 && items.length() < 2; i++) {
            Thread.sleep(20);
            items = get("/5/activities").getJSONArray("activities");
        }
        JSONObject item = items.getJSONObject(1).getJSONObject("activity");
        assertEquals("Restaurant", item.getString("type"));
        assertEquals("Chez Paul", item.getString("name"));
        assertEquals("Chez Paul", item.getString("venue"));
        assertEquals(1.0, item.getDouble("utc_offset"), 0);
        assertEquals("+33 1", item.getString("phone"));
        assertEquals("https://paul.example", item.getString("website"));
        assertEquals(48.85, item.getDouble("latitude"), 1e-9);
        await(() -> !form.waitingValidateButton.isEnabled() && !form.waitingValidateButton.loading);
        assertFalse(form.waitingValidateButton.isEnabled()); // done: not sent twice
    }

    @Test
    public void anItemToEditIsPrefilledSavedWithPutAndDeleted() throws Exception {
        AddTripItemFragment form = open("{\"voyage_id\": 5, \"activities\": {\"id\": 7, \"name\": \"Old\","
                + " \"venue\": \"Quay\", \"utc_offset\": 2, \"comment\": \"Book\", \"email\": \"a@b.example\"}}");
        assertEquals("Old", form.titleField.getText().toString());
        assertEquals("Book", form.noteField.getText().toString());
        assertEquals(android.view.View.VISIBLE, form.deleteButton.getVisibility());
        assertEquals(activity.getString(R.string.Save), form.validateButton.getText().toString());

        form.titleField.setText("New");
        form.waitingValidateButton.performClick();
        await(() -> {
            try {
                return get("/5/activities/7").has("activity");
            } catch (Exception e) {
                return false;
            }
        });
        JSONObject item = get("/5/activities/7").getJSONObject("activity");
        assertEquals("New", item.getString("name"));
        assertEquals("Book", item.getString("comment"));
        assertEquals("a@b.example", item.getString("email"));

        form.deleteButton.performClick();
        await(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(0, get("/5/activities").getJSONArray("activities").length());
    }

    @Test
    public void aBlankTitleIsRefused() throws Exception {
        AddTripItemFragment form = open(null);
        form.waitingValidateButton.performClick();
        ViewGroup feedback = (ViewGroup) form.feedbackMessageView;
        assertEquals(activity.getString(R.string.Please_fill_every_fields), ((TextView) feedback.getChildAt(0)).getText().toString());
        Thread.sleep(100);
        assertEquals(1, get("/5/activities").getJSONArray("activities").length());
    }
}
