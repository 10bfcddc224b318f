package maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKCoordinateRegion;
import com.velbevik.map.google.GoogleMtripMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.location.s_2;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.task.FetchTask;
import buttons.ButtonVisibilityHelper;
import data.AnnotationData;
import explorer.ExplorerListFragment;
import googlemap.CameraUtils;
import mapdata.PoiData;
import markers.MarkerSelectionTask;
import skmap.SkMapFragmentBase;

/** The trip maps' parts: markers and camera, the card's marker, the search button, the explorer list. */
@RunWith(RobolectricTestRunner.class)
public class TripMapPartsTest {

    /** A trip map on the SK surface, host of the map part's buttons. */
    public static class PlainMap extends SkMapFragmentBase {
        @Override public int getLayoutResId() { return com.tripmasters.guides.R.layout.map_view_sk_new; }
        @Override public boolean supportsRouting() { return false; }
        @Override public void onVisibilityChanged(boolean isVisible) { }
        @Override public void onLoadStarted() { }
        @Override public void onLocationUpdated(int id, Location location, int type, int color, String label, int radius,
                                                boolean hasFill, String outlineColor, int alpha, boolean follow) { }
        @Override public void resolveSelectedColor() { }
        @Override public void refreshAnnotations() { }
        @Override public void onMapRegionChangeStarted(SKCoordinateRegion region) { }
        @Override public void onMapRegionChanged(SKCoordinateRegion region) { }
        @Override public void onMapRegionChangeEnded(SKCoordinateRegion region) { }
        @Override public void showAnnotation(AnnotationData data, int color) { }
        @Override public void onAnnotationSelected(SKAnnotation annotation) { }
        @Override public String getMapName() { return "test"; }
    }

    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void markersAreAddedAndTheCameraGoesToThem() {
        GoogleMtripMap map = new GoogleMtripMap(new GoogleMap());
        List<MarkerOptions> markers = Arrays.asList(new MarkerOptions().position(new LatLng(10, 20)),
                new MarkerOptions().position(new LatLng(30, 40)));
        CameraUtils.fitMarkers(new ArrayList<>(markers), true, false, map);
        assertEquals(2, map.googleMap.getMarkers().size());
        assertEquals(new LatLng(20, 30), map.googleMap.getCameraTarget());
        // no marker: nothing to fit
        assertNull(CameraUtils.fitMarkers(new ArrayList<>(), true, true, map));
    }

    @Test
    public void theCardOnScreenSelectsItsPlacesMarker() {
        PoiData place = new PoiData(1, 2);
        place.id = 31;
        List<Object> cards = Arrays.asList("head", place);
        s_2 component = new s_2(null);
        new MarkerSelectionTask(cards, 1, component, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31, component.selectedId);
        // an entry that is no place clears it
        new MarkerSelectionTask(cards, 0, component, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, component.selectedId);
    }

    @Test
    public void searchButtonShowsOnlyWhenTheGuideHasActivePlaces() {
        data.AppSettings db = data.AppSettings.getInstance(RuntimeEnvironment.getApplication());
        db.execSql("CREATE TABLE IF NOT EXISTS ZPOI (Z_PK INTEGER, ZNAME TEXT, ZFAVORITE INTEGER, ZISACTIVE INTEGER)", new Object[0]);
        PlainMap owner = show(new PlainMap());
        Button search = new Button(owner.requireContext());
        search.setVisibility(View.VISIBLE);

        new FetchTask(owner, search, new ButtonVisibilityHelper(owner, 6), false, 21).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, search.getVisibility());

        db.execSql("INSERT INTO ZPOI (Z_PK, ZISACTIVE) VALUES (1, 1)", new Object[0]);
        new FetchTask(owner, search, new ButtonVisibilityHelper(owner, 6), false, 21).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.getVisibility());
    }

    @Test
    public void explorerListShowsTheActiveFavouritesByName() {
        android.database.sqlite.SQLiteDatabase db = settings.AppSettings.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS ZPOI (Z_PK INTEGER, ZNAME TEXT, ZFAVORITE INTEGER, ZISACTIVE INTEGER)");
        db.execSQL("INSERT INTO ZPOI (Z_PK, ZNAME, ZFAVORITE, ZISACTIVE) VALUES (1, 'Zoo', 1, 1), (2, 'Abbey', 1, 1), (3, 'Bridge', 0, 1), (4, 'Castle', 1, 0)");
        ExplorerListFragment list = show(new ExplorerListFragment());
        ListView view = list.getListView();
        assertEquals(2, view.getAdapter().getCount());
        android.database.Cursor first = (android.database.Cursor) view.getAdapter().getItem(0);
        assertEquals("Abbey", first.getString(first.getColumnIndexOrThrow("ZNAME")));
    }
}
