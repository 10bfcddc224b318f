package com.velbevik.view.travel.destination.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.MatrixCursor;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.skobbler.ngx.map.SKAnnotation;
import com.velbevik.map.SKMapSurfaceViewIMap;
import data.MapPoint;
import explorer.ExplorerListFragment;
import explorer.ExplorerMapFragment;
import java.util.List;
import java.util.function.BooleanSupplier;
import mapmodel.MapModel;
import maphost.BaseMapHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import screens.CruiseMapFragment;
import ui.map.MapSkFragment;

/** The explorer maps: the map or the list, the cruise's days in the pager following the markers, the trip's stops on the SK map. */
@RunWith(RobolectricTestRunner.class)
public class ExplorerMapsTest {

    private static void openGl(boolean yes) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = yes ? 0x20000 : 0x10000;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void cruiseDaysFillThePagerWhichFollowsTheMarkersAndTheMarkersFollowThePager() throws Exception {
        openGl(true);
        android.database.sqlite.SQLiteDatabase db = settings.AppSettings.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("CREATE TABLE ZTI_CRUISE (ZCRUISEID INTEGER, ZDAYNUMBER INTEGER, ZDEPARTURE_CITY TEXT, ZARRIVAL_CITY TEXT, ZTRIPGEOPOINT TEXT)");
        for (int day = 1; day <= 3; day++) {
            db.execSQL("INSERT INTO ZTI_CRUISE VALUES (?, ?, ?, ?, ?)", new Object[]{5, day, "Port " + day, "Port " + (day + 1), "41.9;12.5"});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripCruiseExplorerMapActivity.class).putExtra("ZTIDES_ZCRUISEID", 5);
        TripCruiseExplorerMapActivity screen = Robolectric.buildActivity(TripCruiseExplorerMapActivity.class, intent).setup().get();
        Fragment map = screen.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP");
        assertTrue(map instanceof CruiseMapFragment);
        assertEquals(5, map.requireArguments().getInt("ZTIDES_ZCRUISEID"));
        waitFor(() -> screen.pagerAdapter.getItemCount() == 3);

        screen.presenter.select(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.viewPager.getCurrentItem());

        screen.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), screen.presenter.liveData.getValue());
    }

    @Test
    public void tripStopsBecomeNumberedAnnotationsOnTheSkMapAndAccommodationsAreKept() throws Exception {
        openGl(true);
        data.AppSettings.getInstance(RuntimeEnvironment.getApplication()).execSql("CREATE TABLE ZGUIDE (ZSKU TEXT, ZISSELECTED INTEGER)", new Object[0]);
        TripExplorerMapActivity screen = Robolectric.buildActivity(TripExplorerMapActivity.class).setup().get();
        Fragment host = screen.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP");
        assertTrue(host instanceof ExplorerMapFragment);
        MapSkFragment map = (MapSkFragment) host.getChildFragmentManager().findFragmentByTag(BaseMapHost.MAP_TAG);

        MapModel model = new ViewModelProvider(screen).get(MapModel.class);
        model.requestedPoint.setValue(new MapPoint(3, 4));
        assertEquals(new MapPoint(3, 4), map.selectedPoint);
        MatrixCursor stops = new MatrixCursor(new String[]{"_id", "ZA_ZLATITUDE", "ZA_ZLONGITUDE", "ZPERIODTYPE_ZISACCOMMODATION", "ZSYMBOL"});
        stops.addRow(new Object[]{11, 41.9, 12.5, 0, null});
        stops.addRow(new Object[]{12, 43.8, 11.2, 1, "H"});
        model.getLiveData(true).setValue(stops);
        SKMapSurfaceViewIMap surface = (SKMapSurfaceViewIMap) map.map;
        waitFor(() -> surface.getAllAnnotations().size() == 2);
        List<SKAnnotation> shown = surface.getAllAnnotations();
        assertEquals(11, shown.get(0).b);
        assertEquals(java.util.Collections.singletonList(12), map.annotationIds);

        // a tap on a stop selects its place and shows the info panel
        android.database.sqlite.SQLiteDatabase places = settings.AppSettings.getInstance(screen).getWritableDatabase();
        places.execSQL("CREATE TABLE ZPOI (Z_PK INTEGER, ZSUBJECT INTEGER, ZLATITUDE REAL, ZLONGITUDE REAL)");
        places.execSQL("CREATE TABLE ZSUBJECT (ZIDMTRIP INTEGER, ZMAINCOLOR TEXT, ZSYMBOL TEXT)");
        places.execSQL("INSERT INTO ZPOI VALUES (?, ?, ?, ?)", new Object[]{11, 3, 41.9, 12.5});
        map.onAnnotationSelected(shown.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, map.infoPanel.getVisibility());
        assertEquals(Integer.valueOf(11), new ViewModelProvider(screen).get(selection.MarkerSelector.class).selectedId.getValue());
    }

    @Test
    public void withoutOpenGlTheExplorerShowsTheList() {
        openGl(false);
        settings.AppSettings.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("CREATE TABLE ZPOI (Z_PK INTEGER, ZNAME TEXT, ZFAVORITE INTEGER, ZISACTIVE INTEGER)");
        TripExplorerMapActivity screen = Robolectric.buildActivity(TripExplorerMapActivity.class).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP") instanceof ExplorerListFragment);
    }
}
