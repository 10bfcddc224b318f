package voyage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class VoyageLiveDataTest {
    private Context context;
    private AppSettings db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = AppSettings.getInstance(context);
        db.execSql("CREATE TABLE ZVOYAGE (ZIDMTRIP INTEGER, ZMAINTRIP INTEGER, ZNAME TEXT)", new Object[0]);
        db.execSql("CREATE TABLE ZTI_TRIPROLE_RELATION (ZVOYAGEID INTEGER, ZSTARTDATE INTEGER, ZENDDATE INTEGER, ZISMAIN INTEGER, ZTRAVELTYPE INTEGER)", new Object[0]);
        db.execSql("CREATE TABLE ZTI_DESTINATION (ZID INTEGER, ZVOYAGEID INTEGER, ZGUIDENAME TEXT, ZSTARTDATE INTEGER, ZDOWNLOADSTATUS INTEGER)", new Object[0]);
        db.execSql("CREATE TABLE ZTI_ACTIVITY (ZID INTEGER, ZVOYAGEID INTEGER, ZNAME TEXT)", new Object[0]);
    }

    @Test
    public void theMainTripComesWithItsDestinationsInDateOrder() {
        db.execSql("insert into ZVOYAGE values (9, 1, 'Alps')", new Object[0]);
        db.execSql("insert into ZTI_TRIPROLE_RELATION values (9, 100, 200, 1, 2)", new Object[0]);
        db.execSql("insert into ZTI_DESTINATION values (2, 9, 'Zurich', 150, 0)", new Object[0]);
        db.execSql("insert into ZTI_DESTINATION values (1, 9, 'Geneva', 100, 1)", new Object[0]);
        db.execSql("insert into ZTI_DESTINATION values (3, 8, 'Oslo', 50, 0)", new Object[0]);
        VoyageLiveData data = new VoyageLiveData(context);

        data.load();
        shadowOf(Looper.getMainLooper()).idle();
        VoyageLiveData.Snapshot snapshot = (VoyageLiveData.Snapshot) data.getValue();

        assertEquals(9, snapshot.trip.id);
        assertEquals("Alps", snapshot.trip.name);
        assertTrue(snapshot.trip.isTour());
        assertEquals(2, snapshot.entries.size());
        assertEquals("Geneva", snapshot.entries.get(0).name);
        assertEquals(1, snapshot.entries.get(0).downloadStatus);
    }

    @Test
    public void withoutAMainTripThereIsNothingToShow() {
        VoyageLiveData data = new VoyageLiveData(context);

        data.load();
        shadowOf(Looper.getMainLooper()).idle();
        VoyageLiveData.Snapshot snapshot = (VoyageLiveData.Snapshot) data.getValue();

        assertNull(snapshot.trip);
        assertEquals(0, snapshot.entries.size());
    }
}
