package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import data.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A place is added to the main trip (a visit on its day), and the trip then holds it; no main trip, no add. */
@RunWith(RobolectricTestRunner.class)
public class TripChecksTest {
    private AppSettings db;

    @Before
    public void setUp() {
        db = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase sql = db.database();
        sql.execSQL("CREATE TABLE IF NOT EXISTS ZTRIP (Z_PK INTEGER PRIMARY KEY, ZDURATION INTEGER, ZISMAIN INTEGER, ZUPDATEDAT INTEGER)");
        sql.execSQL("CREATE TABLE IF NOT EXISTS ZPOI (Z_PK INTEGER PRIMARY KEY, ZIDMTRIP INTEGER, ZIDSHARE INTEGER, ZIDLOCAL TEXT)");
        sql.execSQL("CREATE TABLE IF NOT EXISTS ZVISIT (Z_PK INTEGER PRIMARY KEY, ZTRIP INTEGER, ZPOI INTEGER, ZPOIIDSHARE INTEGER,"
                + " ZPOIIDLOCAL TEXT, ZPERIODTYPE INTEGER, ZDAYNUMBER INTEGER, ZORDERINPERIOD INTEGER, ZISLOCAL INTEGER)");
        sql.execSQL("INSERT INTO ZPOI (Z_PK, ZIDMTRIP, ZIDSHARE, ZIDLOCAL) VALUES (5, 900, 0, 'p5')");
        MapPoint.cached = null;
    }

    @Test
    public void placeAddedToMainTripOnItsDay() {
        db.database().execSQL("INSERT INTO ZTRIP (Z_PK, ZDURATION, ZISMAIN) VALUES (3, 4, 1)");
        MapPoint trip = MapPoint.getMain(true, db);
        assertEquals(3, trip.id);
        assertEquals(4, trip.dayEnd);
        assertFalse(MapPoint.contains(5, db));

        assertTrue(TripChecks.addPoi(5, 2, "7", trip.id, true, db));
        assertTrue(MapPoint.contains(5, db));
        RouteRow poi = new RouteRow(0, 0);
        poi.poiId = 900;
        assertEquals(java.util.Collections.singletonList(2), TripChecks.listDays(poi, true, true, db));
    }

    @Test
    public void noMainTripNoAdd() {
        assertEquals(-1, MapPoint.getMainId(db));
        assertFalse(TripChecks.addPoi(5, 1, 1, MapPoint.getMainId(db), true, db));
        assertFalse(TripChecks.addPoi(6, 1, 1, 3, true, db));
    }
}
