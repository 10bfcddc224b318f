package ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import data.MapPoint;
import mapmodel.MapModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import selection.MarkerSelector;

/** The trip map on Google Maps: the itinerary's markers and line, the user's marker, a tap on a marker. */
@RunWith(RobolectricTestRunner.class)
public class MapGoogleFragmentTest {

    @Test
    public void itineraryStopsBecomeMarkersAndALineAndATapSelectsTheMarker() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        data.AppSettings.getInstance(activity).execSql("CREATE TABLE ZGUIDE (ZSKU TEXT, ZISSELECTED INTEGER)", new Object[0]);
        MapGoogleFragment fragment = new MapGoogleFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MapModel model = new ViewModelProvider(activity).get(MapModel.class);
        model.requestedPoint.setValue(new MapPoint(3, 4));
        assertEquals(new MapPoint(3, 4), model.selectedPoint);

        MatrixCursor stops = new MatrixCursor(new String[]{"_id", "ZA_ZLATITUDE", "ZA_ZLONGITUDE", "ZPERIODTYPE_ZISACCOMMODATION", "ZSYMBOL"});
        stops.addRow(new Object[]{11, 41.9, 12.5, 0, null});
        stops.addRow(new Object[]{12, 43.8, 11.2, 0, null});
        model.getLiveData(true).setValue(stops);
        GoogleMap map = fragment.getGoogleMap();
        for (int i = 0; i < 100 && map.getPolylines().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, map.getMarkers().size());
        assertEquals(new LatLng(41.9, 12.5), map.getMarkers().get(0).getPosition());
        assertEquals(2, map.getPolylines().get(0).getPoints().size());

        fragment.onMarkerClick(map.getMarkers().get(1));
        MarkerSelector selector = new ViewModelProvider(activity).get(MarkerSelector.class);
        assertEquals(Integer.valueOf(12), selector.selectedId.getValue());

        // the user's own marker, with its info window
        Location here = new Location("gps");
        here.setLatitude(41.89);
        here.setLongitude(12.49);
        fragment.onLocationUpdated(9, here, 0, 0, "You", 0, true, null, 0, false);
        Marker user = fragment.currentMarker;
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(41.89, 12.49), map.getCameraTarget());
        fragment.onMarkerClick(user);
        assertEquals(Integer.valueOf(9), selector.selectedId.getValue());
        View window = new MarkerInfoAdapter(fragment).getInfoWindow(user);
        assertNotNull(window);
        assertTrue(window.findViewById(com.tripmasters.guides.R.id.markerVector1) != null);
    }
}
