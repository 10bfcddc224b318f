package app.browser.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import annotations.MapData;

import com.skobbler.ngx.map.SKAnnotation;
import com.velbevik.map.SKMapSurfaceViewIMap;
import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.AppSettings;

import skmapfragment.MapDataSource;

import utils.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class SkobblerBrowserFragmentTest {

    public static class BrowserMap extends BaseGuideBrowserMapActivity implements MapDataSource {
        @Override
        public Integer getSubjectId() {
            return 5;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void onActionClicked() {
        }
    }

    private BrowserMap host;
    private SkobblerBrowserFragment fragment;
    private SKMapSurfaceViewIMap map;

    private void open(Intent intent) {
        SQLiteDatabase db = AppSettings.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS ZPOI (Z_PK INTEGER, ZSUBJECT INTEGER, ZNAME TEXT, ZLATITUDE REAL, ZLONGITUDE REAL, ZISACTIVE INTEGER, ZHIDDEN INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ZSUBJECT (ZIDMTRIP INTEGER, ZMAINCOLOR TEXT, ZSYMBOL TEXT)");
        db.execSQL("INSERT INTO ZSUBJECT VALUES (3, '255', 'a')");
        db.execSQL("INSERT INTO ZPOI VALUES (1, 3, 'Museum', 5, 5, 1, 0), (4, 3, 'Park', 6, 6, 1, 0), (6, 3, 'Bridge', 7, 7, 1, 0),"
                + " (3, 3, 'Port', 20, 20, 1, 0), (8, 5, 'Bar', 5, 5, 1, 0)");
        host = Robolectric.buildActivity(BrowserMap.class, intent).setup().get();
        fragment = new SkobblerBrowserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        map = (SKMapSurfaceViewIMap) fragment.map;
        map.surface.setVisibleRegion(0, 0, 10, 10, 15);
    }

    private static Intent poiDialog(int subjectId) {
        return new Intent(RuntimeEnvironment.getApplication(), BrowserMap.class)
                .putExtra("mode_poi_dialog", 124000).putExtra("SUBJECT_ID_1", subjectId);
    }

    private MapData onMap(int id, double latitude) {
        MapData data = StringUtils.createAnnotation(id, latitude, latitude, false, -1, null, "3");
        map.addAnnotation(data);
        return data;
    }

    private static List<Integer> ids(List<? extends SKAnnotation> annotations) {
        List<Integer> ids = new ArrayList<>();
        for (SKAnnotation annotation : annotations) {
            ids.add(annotation.b);
        }
        return ids;
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSubjectComesFromTheDialogModeOrElseFromTheHost() {
        open(poiDialog(3));
        assertEquals(3, fragment.subjectId);

        open(new Intent(RuntimeEnvironment.getApplication(), BrowserMap.class));
        assertEquals(5, fragment.subjectId);
    }

    @Test
    public void aMoveLoadsTheSubjectsPlacesOfTheVisibleSpanNotYetOnTheMap() throws InterruptedException {
        open(poiDialog(3));
        settle();
        map.deleteAllAnnotations();
        onMap(1, 5);
        onMap(4, 6).pinned = true;
        onMap(10, 30);

        fragment.onMapRegionChangeEnded(null);
        settle();

        assertEquals(List.of(1, 4, 10, 6), ids(map.getAllAnnotations()));
        assertTrue(((MapData) map.getAllAnnotations().get(2)).needsUpdate);
    }

    @Test
    public void highlightedPlacesComeMarkedAndAForeignAnnotationStopsTheLoad() {
        open(poiDialog(3));
        map.deleteAllAnnotations();
        fragment.highlighted = true;

        ArrayList loaded = fragment.loadPois();
        assertEquals(List.of(1, 4, 6), ids(loaded));
        assertEquals(1, ((SKAnnotation) loaded.get(0)).f);

        map.addAnnotation(new SKAnnotation(2));
        assertNull(fragment.loadPois());
    }

    @Test
    public void aTapSelectsHighlightedPlacesAtTheirLevelAndOpensTheOthers() {
        open(poiDialog(3));
        MapData museum = onMap(1, 5);
        museum.highlighted = true;
        museum.level = 17;

        fragment.onAnnotationSelected(museum);
        assertEquals(17f, map.getZoomLevel(), 0);
        assertEquals(1, host.poiId);

        fragment.onAnnotationSelected(onMap(6, 7));
        assertEquals("Bridge", fragment.selectedData.name);
        assertEquals(17f, map.getZoomLevel(), 0);
        assertEquals(6, host.poiId);
    }

    @Test
    public void aZoomSetsTheSpanAroundTheCentre() {
        open(poiDialog(3));

        fragment.onZoomChanged(2_000_000);

        assertEquals(4, map.getCurrentTileDef().minLat, 1e-9);
        assertEquals(6, map.getCurrentTileDef().maxLon, 1e-9);
    }
}
