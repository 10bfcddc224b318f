package com.velbevik.view.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;
import com.velbevik.view.browse.map.guide.GuideBrowserMapActivity;
import com.velbevik.view.itinerary.genius.ItineraryGeniusActivity;
import com.velbevik.view.itinerary.load.ItineraryLoadActivity;

import com.velbevik.view.travel.TripStartTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** My itinerary: generate (the genius planner), add a place by hand (the guide's map), load a trip (dialog 54, online only), the header picture (TaskDispatcher kind 4). */
@RunWith(RobolectricTestRunner.class)
public class MyItineraryFragmentTest {
    FragmentActivity activity;

    MyItineraryFragment open(String token) throws Exception {
        com.velbevik.view.travel.TripActivityTest.forgetViewModelFactory();
        activity = Robolectric.setupActivity(FragmentActivity.class);
        if (token != null) {
            start.SignedIn.as(activity, 7, token, "Ann", "Rossi");
        }
        MyItineraryFragment itinerary = new MyItineraryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, itinerary).commitNow();
        return itinerary;
    }


    @Test
    public void generateOpensTheGeniusPlanner() throws Exception {
        open("tok").getView().findViewById(R.id.geniusLL).performClick();
        assertEquals(ItineraryGeniusActivity.class.getName(), TripStartTest.nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addingAPlaceByHandOpensTheGuidesMap() throws Exception {
        open("tok").getView().findViewById(R.id.manuallyAddPlaceLL).performClick();
        assertEquals(GuideBrowserMapActivity.class.getName(), TripStartTest.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void theLoadDialogOpensTheLoadScreenOnlyOnline() throws Exception {
        open("tok").onDialogResult(54, 0);
        assertNull(TripStartTest.nextStarted(activity));
        MyItineraryFragment itinerary = open("tok");
        TripStartTest.online(activity);
        itinerary.onDialogResult(54, 0);
        assertEquals(ItineraryLoadActivity.class.getName(), TripStartTest.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void theHeaderShowsTheMainTripsPicture() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.velbevik.view.travel.TripActivityTest.installDatabase(app);
        yc.AppSettings.open(app).execSQL("update ZVOYAGE set ZMAINTRIP = ?, ZHEADERPICTURE = ?", new Object[] {1, "head.png"});
        java.io.File picture = new java.io.File(storage.AppStorage.getInstance(app).getBasePath(), "pictures/head.png");
        picture.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.widget.ImageView header = open(null).getView().findViewById(R.id.headerIV);
        for (int i = 0; i < 100 && header.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, header.getDrawable().getIntrinsicWidth());
    }
}
