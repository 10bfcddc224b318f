package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;
import modes.MapMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import trips.CurrentTrip;

/** The map of the trip's places: its mode from the trip's preference; a place's balloon and its directions. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    @Test
    public void theTripsModeIsReadAndAPlacesBalloonLeadsToItsDirections() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.velbevik.view.travel.TripActivityTest.installDatabase((android.app.Application) context);
        SQLiteDatabase db = yc.AppSettings.open(context); // the first-run database, which the map and the current trip read
        db.execSQL("INSERT INTO ZGUIDE (ZIDMTRIP, ZSUBJECTCONF, ZISSELECTED) VALUES (?, ?, ?)", new Object[]{2, 1, 1});
        db.execSQL("INSERT INTO ZTRIP (Z_PK, ZIDSHARE, ZNAME, ZISMAIN, ZGUIDE) VALUES (?, ?, ?, ?, ?)", new Object[]{8, 80, "Rome", 1, 2});
        db.execSQL("INSERT INTO ZSUBJECT (ZIDMTRIP, ZMAINCOLOR, ZSYMBOL) VALUES (?, ?, ?)", new Object[]{3, "255", "a"});
        db.execSQL("INSERT INTO ZPOI (Z_PK, ZSUBJECT, ZLATITUDE, ZLONGITUDE, ZISACTIVE, ZHIDDEN, ZFAVORITE) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{1, 3, 41.9, 12.5, 1, 0, 0});
        CurrentTrip.getInstance(context);
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit()
                .putInt("com.velbevik.map.mode2" + CurrentTrip.tripId, MapMode.LOCATE_POI_FROM_POI_DETAIL_NEAR_BY_AROUND_ME.id).commit();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapFragment map = new MapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(MapMode.LOCATE_POI_FROM_POI_DETAIL_NEAR_BY_AROUND_ME, map.mode);

        map.selectAnnotationById(1, true);
        for (int i = 0; i < 100 && map.balloonView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(1, map.selectedData.id);
        assertEquals(View.VISIBLE, map.balloonView.getVisibility());

        map.balloonContent.findViewById(R.id.directionTV).performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("geo:41.9,12.5?q=41.9,12.5", directions.getDataString());
    }
}
