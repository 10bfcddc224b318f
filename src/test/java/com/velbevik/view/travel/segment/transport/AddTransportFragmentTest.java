package com.velbevik.view.travel.segment.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import app.download.ServerUrls;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.tripmasters.guides.R;
import com.velbevik.view.travel.segment.item.AddTripItemFragmentTest;
import com.velbevik.view.travel.segment.item.AddTripItemFragmentTest.PlacesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.StubServers;

/** The transport form: its places from the place search, save (TaskDelegate 25) and delete (MultiTypeDelegate 11). */
@RunWith(RobolectricTestRunner.class)
public class AddTransportFragmentTest {
    @Rule
    public StubServers servers = new StubServers("{\"collections\": {\"/5/transports\": [{\"id\": 9, \"transport_type\": \"Train\"}]}}");

    static final String TRAIN = "{\"id\": 9, \"voyage_id\": 5, \"airline_company\": \"SNCF\", \"departure_address\": \"Paris\","
            + " \"arrival_address\": \"Lyon\", \"departure_lat\": 48.8, \"departure_lng\": 2.3, \"arrival_lat\": 45.7, \"arrival_lng\": 4.8}";

    final AddTripItemFragmentTest forms = new AddTripItemFragmentTest();
    PlacesActivity activity;

    @Before
    public void setUp() throws Exception {
        forms.setUp();
    }

    @After
    public void tearDown() throws Exception {
        forms.tearDown();
    }

    AddTransportFragment open(String type, String data) throws Exception {
        activity = Robolectric.buildActivity(PlacesActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("NETWORK_3G_PING_SPEED_ID", type);
        if (data != null) {
            args.putInt("ID_POI_KEY", 9);
            args.putString("KY_DATA", data);
        }
        AddTransportFragment form = new AddTransportFragment();
        form.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        AddTripItemFragmentTest.await(() -> data == null || form.nameField.getText().length() > 0);
        return form;
    }

    static Place place(String name, String address, double latitude) {
        return new Place(name, address, new LatLng(latitude, 2.3), 60, null, null);
    }

    @Test
    public void aTrainTakesItsDepartureAndArrivalFromThePlaceSearch() throws Exception {
        AddTransportFragment form = open("Train", null);
        assertEquals(activity.getString(R.string.Railway_company), form.nameField.editText.getHint().toString());
        form.nameField.setText("SNCF");
        activity.next = place("Gare de Lyon", "Place Louis-Armand", 48.84);
        form.departureField.editText.performClick();
        assertEquals("Place Louis-Armand", form.departureField.getText().toString());
        assertEquals("Gare de Lyon", form.nameField.getTag(R.string.place_name));
        assertFalse(form.validateButton.isEnabled());

        activity.next = place("Part-Dieu", "5 place Beraudier", 45.76);
        form.arrivalField.editText.performClick();
        assertEquals("5 place Beraudier", form.arrivalField.getText().toString());
        assertEquals(1.0, (Double) form.arrivalField.getTag(R.string.utc_offset), 0);
        assertTrue(form.validateButton.isEnabled());
    }

    @Test
    public void anEditedTrainIsSavedAndThenDeleted() throws Exception {
        AddTransportFragment form = open("Train", TRAIN);
        assertEquals("Lyon", form.arrivalField.getText().toString());
        assertEquals(View.VISIBLE, form.deleteButton.getVisibility());
        form.noteField.setText("Car 12");
        form.waitingValidateButton.performClick();
        AddTripItemFragmentTest.await(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals("Car 12", AddTripItemFragmentTest.get("/5/transports/9").getString("comments"));

        form = open("Train", TRAIN);
        form.deleteButton.performClick();
        AddTripItemFragmentTest.await(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.The_train_has_been_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AddTripItemFragmentTest.get("/5/transports").getJSONArray("transports").length());
    }
}
