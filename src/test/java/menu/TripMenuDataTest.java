package menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.AppSettings;
import flight.FlightInfo;

/** The trip menu's rows: the journals, the active first, then the trip's flights. */
@RunWith(RobolectricTestRunner.class)
public class TripMenuDataTest {

    @Test
    public void theMenuListsTheJournalsActiveFirstThenTheFlightsUnlessTheReadWasCancelled() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings db = AppSettings.getInstance(context);
        db.execSql("CREATE TABLE ZJOURNAL (ZIDLOCAL TEXT, ZISMAIN INTEGER, ZTITLE TEXT)", new Object[0]);
        db.execSql("INSERT INTO ZJOURNAL VALUES ('a', 0, 'Alps'), ('b', 1, 'Baltic')", new Object[0]);
        db.execSql("CREATE TABLE ZTI_TRANSPORT (ZID INTEGER, ZTRANSPORT_TYPE TEXT, ZDEPARTURE_IATA TEXT, ZARRIVAL_IATA TEXT)", new Object[0]);
        db.execSql("INSERT INTO ZTI_TRANSPORT VALUES (7, 'Plane', 'CDG', 'FCO'), (8, 'train', 'FCO', 'NAP')", new Object[0]);
        MenuLiveData menu = new MenuLiveData();

        FlightInfo cancelled = new FlightInfo(context, menu);
        cancelled.cancel();
        cancelled.run();
        menu.load(context);
        for (int i = 0; i < 200 && menu.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, menu.getValue().size());
        assertEquals("b", menu.getValue().get(0).id);

        new FlightInfo(context, menu).run();
        shadowOf(Looper.getMainLooper()).idle();
        List<MenuEntry> rows = menu.getValue();
        assertEquals(3, rows.size());
        assertEquals(MenuEntry.FLIGHT, rows.get(2).type);
        assertEquals("CDG \u2192 FCO", rows.get(2).title);
    }
}
