package app.itinerary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.MapPoint;
import com.velbevik.view.itinerary.suggested.SuggestedItineraryActivity;
import data.AppSettings;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The suggested itineraries: a trip without dates plans from now to two days on, and the guide's suggestions load for it. */
@RunWith(RobolectricTestRunner.class)
public class SuggestedItineraryObserverTest {

    @Test
    public void withoutDatesTheSuggestionsArePlannedFromNowOverTwoDays() throws Exception {
        SuggestedItineraryActivity screen = Robolectric.setupActivity(SuggestedItineraryActivity.class);
        AppSettings db = AppSettings.getInstance(screen);
        db.execSql("CREATE TABLE ZGUIDE (ZIDMTRIP INTEGER, ZISSELECTED INTEGER)", new Object[0]);
        db.execSql("CREATE TABLE ZTRIP (Z_PK INTEGER PRIMARY KEY, ZIDSHARE INTEGER, ZGUIDE INTEGER, ZNAME TEXT, ZDURATION INTEGER, ZISTEMPLATE INTEGER)", new Object[0]);
        db.execSql("INSERT INTO ZGUIDE VALUES (?, ?)", new Object[] {1, 1});
        db.execSql("INSERT INTO ZTRIP VALUES (?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?)",
                new Object[] {1, 11, 1, "Rome in 3 days", 3, 1, 2, 12, 1, "My trip", 5, 0, 3, 13, 1, "A day in Rome", 1, 1});

        new SuggestedItineraryObserver(screen, 1).onChanged(new MapPoint());
        assertTrue(Duration.between(OffsetDateTime.now(), screen.startDate).abs().getSeconds() < 5);
        assertEquals(screen.startDate.plusDays(2), screen.endDate);

        for (int i = 0; i < 100 && screen.suggestions.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ArrayList<?> suggestions = screen.suggestions.getValue();
        assertEquals(2, suggestions.size());
        model.MapPoint first = (model.MapPoint) suggestions.get(0);
        assertEquals("A day in Rome", first.name);
        assertEquals(screen.startDate, first.endDate);
        assertEquals(screen.startDate.plusDays(2), ((model.MapPoint) suggestions.get(1)).endDate);
    }
}
