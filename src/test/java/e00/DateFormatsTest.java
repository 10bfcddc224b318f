package e00;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yc.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class DateFormatsTest {
    private AppSettings settings;

    @Before
    public void setUp() {
        settings = new AppSettings(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = settings.database();
        db.execSQL("CREATE TABLE ZPOI (ZIDMTRIP INTEGER, ZCITY INTEGER, ZLATITUDE REAL, ZLONGITUDE REAL)");
        db.execSQL("CREATE TABLE ZCITY (ZIDMTRIP INTEGER, ZGUIDE INTEGER)");
        db.execSQL("CREATE TABLE ZTI_DESTINATION (ZVOYAGEID INTEGER, ZGUIDEID INTEGER)");
        db.execSQL("insert into ZTI_DESTINATION values (5, 30)");
        db.execSQL("insert into ZCITY values (300, 30)");
        db.execSQL("insert into ZCITY values (400, 40)");
        db.execSQL("insert into ZPOI values (1, 300, 48.0, 2.0)");
        db.execSQL("insert into ZPOI values (2, 300, 49.0, 3.0)");
        db.execSQL("insert into ZPOI values (3, 400, 10.0, 10.0)");
    }

    @Test
    public void theTravellersRegionSpansThePlacesOfTheTripsGuides() {
        DateFormats.Region region = DateFormats.findRegion("5", settings);

        assertTrue(region.contains(48.5, 2.5));
        assertFalse(region.contains(10.0, 10.0));
        assertEquals(48.5, region.center().b, 1e-9);
        assertEquals(2.5, region.center().a, 1e-9);
    }

    @Test
    public void aTripWithoutPlacedPlacesOrNoTravellerHasNoRegion() {
        assertNull(DateFormats.findRegion("6", settings));
        assertNull(DateFormats.findRegion(null, settings));
    }
}
