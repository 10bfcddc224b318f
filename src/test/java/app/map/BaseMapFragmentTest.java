package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.skobbler.ngx.map.SKAnnotation;
import com.velbevik.map.SKMapSurfaceViewIMap;

import java.util.ArrayList;
import java.util.List;

import model.AnnotationData;
import model.MapData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.AppSettings;

import util.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class BaseMapFragmentTest {

    public static class PlacesMap extends BaseMapFragment {
        @Override
        public int getLayoutResId() {
            return com.tripmasters.guides.R.layout.map_view_sk_new_with_gps_and_balloon;
        }

        int modeLoads;

        @Override
        public void loadMode() {
            modeLoads++;
        }
    }

    private PlacesMap fragment;
    private SKMapSurfaceViewIMap map;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = AppSettings.getInstance(context).getWritableDatabase();
        db.execSQL("CREATE TABLE ZPOI (Z_PK INTEGER, ZSUBJECT INTEGER, ZLATITUDE REAL, ZLONGITUDE REAL, ZISACTIVE INTEGER, ZHIDDEN INTEGER, ZFAVORITE INTEGER)");
        db.execSQL("CREATE TABLE ZSUBJECT (ZIDMTRIP INTEGER, ZMAINCOLOR TEXT, ZSYMBOL TEXT)");
        db.execSQL("CREATE TABLE ZSUBJECTCONFITEM (ZSUBJECT INTEGER, ZSUBJECTCONF INTEGER, ZSHOW_ON_MAP INTEGER)");
        db.execSQL("CREATE TABLE ZGUIDE (ZSUBJECTCONF INTEGER, ZISSELECTED INTEGER)");
        db.execSQL("INSERT INTO ZGUIDE VALUES (1, 1)");
        db.execSQL("INSERT INTO ZSUBJECT VALUES (3, '255', 'a'), (5, '65280', 'b')");
        db.execSQL("INSERT INTO ZSUBJECTCONFITEM VALUES (3, 1, 1), (5, 1, 0)");
        db.execSQL("INSERT INTO ZPOI VALUES (1, 3, 5, 5, 1, 0, 0), (2, 5, 5, 5, 1, 0, 0), (3, 3, 20, 20, 1, 0, 0),"
                + " (4, 3, 6, 6, 1, 0, 1), (6, 3, 7, 7, 1, 0, 1)");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new PlacesMap();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        map = (SKMapSurfaceViewIMap) fragment.skMapViewHolder;
        // the first refresh, started by the setup, shows the empty map it found
        for (int i = 0; i < 1000 && (i < 20 || fragment.refreshTask == null || !fragment.refreshTask.isDone()); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        map.surface.setVisibleRegion(0, 0, 10, 10, 17);
    }

    private MapData onMap(int id, int subjectId, double latitude, double longitude) {
        MapData data = StringUtils.createMapData(id, latitude, longitude, false, subjectId, null, "" + subjectId);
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

    private static AnnotationData place(int id, double latitude) {
        AnnotationData data = new AnnotationData();
        data.id = id;
        data.latitude = latitude;
        data.longitude = latitude;
        data.subjectId = 3;
        return data;
    }

    @Test
    public void loadsTheShownSubjectsPlacesOfTheVisibleTileAndShowsThem() {
        onMap(7, 3, 30, 30);
        onMap(8, 5, 5, 5);
        onMap(9, 3, 1, 1).visible = false;

        ArrayList<MapData> loaded = fragment.loadAnnotations();
        assertEquals(List.of(7, 1, 4, 6), ids(loaded));
        assertEquals(List.of(7, 8), ids(map.getAllAnnotations()));

        fragment.showAnnotations(loaded, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(7, 1, 4, 6), ids(map.getAllAnnotations()));
        assertEquals(1, fragment.modeLoads);
    }

    @Test
    public void favouritesOnlyAddsTheFavouritesNotOnTheMap() {
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0)
                .edit().putBoolean("SHOW_FAVORITE", true).commit();
        onMap(4, 3, 6, 6);

        assertEquals(List.of(4, 6), ids(fragment.loadAnnotations()));
    }

    @Test
    public void zoomedOutDuringARouteKeepsTheMapAndHighlightsStartAndEnd() {
        map.surface.setVisibleRegion(0, 0, 10, 10, 12);
        onMap(1, 3, 5, 5);
        onMap(8, 5, 5, 5);
        fragment.routeStart = place(1, 5);
        fragment.routeEnd = place(3, 20);

        ArrayList<MapData> loaded = fragment.loadAnnotations();

        assertEquals(List.of(8, 1, 3), ids(loaded));
        assertEquals(-1, loaded.get(1).subjectId);
        assertEquals(SKMapSurfaceViewIMap.HIGHLIGHTED_ICON_SIZE, loaded.get(2).icon.getWidth());
    }
}
