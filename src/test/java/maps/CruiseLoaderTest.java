package maps;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cruisetasks.CruiseTask;
import settings.AppSettings;

/** A cruise's map screen loads the cruise's days, in day order, for its observer. */
@RunWith(RobolectricTestRunner.class)
public class CruiseLoaderTest {

    @Test
    public void cruiseTaskNineLoadsTheCruisesDaysInOrder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppSettings db = AppSettings.getInstance(activity);
        db.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS ZTI_CRUISE (ZID INTEGER, ZCRUISEID INTEGER, ZDAYNUMBER INTEGER, ZDEPARTURE_CITY TEXT, ZARRIVAL_CITY TEXT, ZTRIPGEOPOINT TEXT)");
        db.getWritableDatabase().execSQL("INSERT INTO ZTI_CRUISE VALUES (1, 7, 2, 'Split', 'Kotor', '42.4,18.7'), (2, 7, 1, 'Venice', 'Split', '43.5,16.4'), (3, 8, 1, 'Nice', 'Genoa', '')");
        List<Object> seen = new ArrayList<>();
        MapController controller = MapController.create(seen::add, activity);

        new CruiseTask(7, 9, (CruiseLoader) controller.getData(false)).run();
        ShadowLooper.idleMainLooper();

        List<?> ports = (List<?>) seen.get(seen.size() - 1);
        assertEquals(2, ports.size());
        assertEquals("Venice", ((CruiseLoader.Port) ports.get(0)).departure);
        assertEquals("Kotor", ((CruiseLoader.Port) ports.get(1)).arrival);
    }
}
