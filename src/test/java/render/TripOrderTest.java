package render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import data.AppSettings;
import geo.GeoPoint;
import model.MapPoint;
import model.PoiRules;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A trip item's stops: places attached to it, then ordered nearest first from the user's position. */
@RunWith(RobolectricTestRunner.class)
public class TripOrderTest {
    private AppSettings db;

    @Before
    public void setUp() {
        db = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        // the tables as the first-run database holds them (assets-src/schema.sql)
        db.execSql("CREATE TABLE IF NOT EXISTS ZPOI (Z_PK INTEGER PRIMARY KEY, ZIDMTRIP INTEGER, ZIDSHARE INTEGER,"
                + " ZLATITUDE REAL, ZLONGITUDE REAL)", new Object[0]);
        db.execSql("CREATE TABLE IF NOT EXISTS ZVISIT (Z_PK INTEGER PRIMARY KEY, ZTRIP INTEGER, ZPOI INTEGER, ZPOIIDSHARE INTEGER,"
                + " ZORDERINPERIOD INTEGER, ZISLOCAL INTEGER)", new Object[0]);
        db.execSql("INSERT INTO ZPOI (ZIDMTRIP, ZIDSHARE, ZLATITUDE, ZLONGITUDE) VALUES (1, 11, 48.0, 2.0), (2, 12, 48.2, 2.0),"
                + " (3, 13, 48.1, 2.0)", new Object[0]);
    }

    @Test
    public void attachesAPlaceOnceAndAnUnknownOneNever() {
        assertTrue(PoiRules.attach(1, 7, 0, 0, db));
        assertFalse(PoiRules.attach(1, 7, 0, 0, db));
        assertFalse(PoiRules.attach(99, 7, 0, 0, db));
    }

    @Test
    public void ordersTheStopsNearestFirstFromThePosition() {
        PoiRules.attach(1, 7, 0, 0, db);
        PoiRules.attach(2, 7, 0, 0, db);
        PoiRules.attach(3, 7, 0, 0, db);
        MapPoint item = new MapPoint();
        item.itemId = 7;

        MarkerFactory.saveLocation(item, new GeoPoint(48.25, 2.0), db);

        StringBuilder order = new StringBuilder();
        try (Cursor cursor = db.rawQuery("SELECT ZPOI FROM ZVISIT WHERE ZTRIP = 7 ORDER BY ZORDERINPERIOD", null)) {
            while (cursor.moveToNext()) {
                order.append(cursor.getInt(0));
            }
        }
        assertEquals("231", order.toString());
    }
}
