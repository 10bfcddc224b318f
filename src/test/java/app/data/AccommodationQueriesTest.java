package app.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.storage.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A stay's server id is read from the local row, and the row goes once the stay is deleted. */
@RunWith(RobolectricTestRunner.class)
public class AccommodationQueriesTest {
    @Test
    public void serverIdThenLocalDelete() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings db = AppSettings.get(context);
        db.database().execSQL("CREATE TABLE IF NOT EXISTS ZACCOMMODATION (Z_PK INTEGER PRIMARY KEY, ZIDMTRIP INTEGER)");
        db.database().execSQL("INSERT INTO ZACCOMMODATION (Z_PK, ZIDMTRIP) VALUES (?, ?)", new Object[]{7, 4242});

        assertEquals(4242, AccommodationQueries.getServerId(7, db));
        AppSettings.execute(new Repository(7), db);
        assertEquals(0, AccommodationQueries.getServerId(7, db));
    }
}
