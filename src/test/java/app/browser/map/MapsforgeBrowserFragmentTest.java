package app.browser.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import com.tripmasters.guides.R;
import com.velbevik.view.browse.map.guide.GuideBrowserMapActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import region.GeoRegion;

import mapsforgemap.ClickInfo;
import mapsforgemap.MapsforgeMapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mapsforge.android.maps.b_2;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import overlay.OverlayItem;

import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class MapsforgeBrowserFragmentTest {

    private GuideBrowserMapActivity host;
    private MapsforgeBrowserFragment fragment;
    private MapsforgeMapView map;
    private b_2 position;

    @Before
    public void setUp() {
        SQLiteDatabase db = AppSettings.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("CREATE TABLE ZPOI (Z_PK INTEGER, ZSUBJECT INTEGER, ZCATEGORY INTEGER, ZNAME TEXT, ZPICTURE TEXT, ZIDSHARE TEXT,"
                + " ZLATITUDE REAL, ZLONGITUDE REAL, ZISACTIVE INTEGER, ZHIDDEN INTEGER)");
        db.execSQL("CREATE TABLE ZSUBJECT (ZIDMTRIP INTEGER, ZMAINCOLOR TEXT, ZSYMBOL TEXT, ZTYPE TEXT)");
        db.execSQL("INSERT INTO ZSUBJECT VALUES (3, '255', 'a', 'museum')");
        db.execSQL("INSERT INTO ZPOI VALUES (1, 3, 7, 'Louvre', 'l.jpg', 'x', 5.5, 5.5, 1, 0), (2, 3, 7, 'Orsay', null, 'x', 5.6, 5.6, 1, 0),"
                + " (4, 3, 7, 'Rodin', null, 'x', 9, 9, 1, 0), (5, 3, 7, 'Far', null, 'x', 20, 20, 1, 0), (8, 5, 2, 'Bar', null, 'x', 5.5, 5.5, 1, 0)");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideBrowserMapActivity.class)
                .putExtra("mode_poi_dialog", 124000).putExtra("SUBJECT_ID_1", 3);
        host = Robolectric.buildActivity(GuideBrowserMapActivity.class, intent).setup().get();
        fragment = (MapsforgeBrowserFragment) host.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP");
        map = (MapsforgeMapView) fragment.map;
        map.layout(0, 0, 256, 256);
        position = map.getMapViewPosition();
        position.maxZoom = 10;
        position.g(5, 5);
    }

    @SuppressWarnings("unchecked")
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (OverlayItem item : (List<OverlayItem>) fragment.loadPois()) {
            names.add(item.poi.name);
        }
        return names;
    }

    @Test
    public void loadsTheSubjectsPlacesOfTheVisibleSpanClusteredBelowFiveLevelsUnderTheMaximum() {
        position.zoomLevel = 5;
        assertEquals(List.of("Louvre", "Orsay", "Rodin"), names());

        position.zoomLevel = 4;
        assertEquals(2, names().size());

        fragment.subjectId = 0;
        assertEquals(List.of(), names());
    }

    private List<String> shown() throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (OverlayItem item : map.getOverlayController().items) {
            names.add(item.poi.name);
        }
        return names;
    }

    @Test
    public void theGuidesMapShowsTheSubjectsPlacesOfItsSpanEachMinuteAndOnItsAction() throws InterruptedException {
        position.zoomLevel = 5;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); // the refresh timer
        assertEquals(List.of("Louvre", "Orsay", "Rodin"), shown());

        position.g(20, 20);
        host.onActionClicked();
        assertEquals(List.of("Far"), shown());
    }

    @Test
    public void aFixMovesThePositionMarkerAndRecentresOnlyInsideTheMapsBounds() {
        map.applyMapDef(new GeoRegion(0, 10, 0, 10), false, false);
        Location fix = new Location("gps");
        fix.setLatitude(0);
        fix.setLongitude(4);

        fragment.onLocationUpdate(0, fix, -1, 20, "", 0, false, "", 3, false);
        assertFalse(map.following);
        assertEquals(0, map.createMarkerOverlay("").item.position.latitude, 0);
        assertEquals(5, position.latitude, 0);

        fix.setLatitude(3);
        fragment.onLocationUpdate(0, fix, -1, 20, "", 0, false, "", 3, false);
        assertEquals(3, position.latitude, 0);
        assertEquals(4, position.longitude, 0);
    }

    @Test
    public void theZoomButtonsZoomTheMapWithinItsLevels() {
        View zoomIn = fragment.getView().findViewById(R.id.zoomPlusIB);
        position.zoomLevel = 9;

        zoomIn.performClick();
        assertEquals(10, map.getZoomLevel(), 0);
        assertFalse(zoomIn.isEnabled());

        fragment.getView().findViewById(R.id.zoomMinusIB).performClick();
        assertEquals(9, map.getZoomLevel(), 0);
        assertTrue(zoomIn.isEnabled());
    }

    @Test
    public void aTapOnAPlaceSelectsItAndATapElsewhereFollowsTheTravellerAgain() {
        position.zoomLevel = 5;
        @SuppressWarnings("unchecked")
        OverlayItem rodin = ((List<OverlayItem>) fragment.loadPois()).get(2);
        map.setFollowing(false);

        map.tap(rodin, new ClickInfo(10, 10));
        assertSame(rodin.poi, fragment.selectedPoi);
        assertEquals(4, host.poiId);

        map.tap(null, new ClickInfo(10, 10));
        assertTrue(map.following);
    }
}
