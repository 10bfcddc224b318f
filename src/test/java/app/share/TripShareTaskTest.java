package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;

import com.velbevik.view.travel.TripStartTest;
import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing the main trip (TripShareTask): the chooser with the trip's destinations, dates and public page. */
@RunWith(RobolectricTestRunner.class)
public class TripShareTaskTest {

    private static Intent share(FragmentActivity activity, boolean plainText, boolean byEmail) throws Exception {
        new Thread(new TripShareTask(activity, plainText, byEmail)).start();
        Intent chooser = TripStartTest.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sharesTheMainTripAsTextOrByEmail() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SQLiteDatabase db = database.AppSettings.getQueryBuilder(activity).database();
        for (String table : new String[] {
                "ZTI_TRIPROLE_RELATION (ZVOYAGEID INTEGER, ZISMAIN INTEGER, ZSTARTDATE INTEGER, ZENDDATE INTEGER)",
                "ZVOYAGE (ZIDMTRIP INTEGER, ZPUBLIC_URL TEXT)", "ZTI_DESTINATION (ZID INTEGER, ZGUIDENAME TEXT)",
                "ZTI_RELATION (ZTRIPITEMID INTEGER, ZVOYAGEID INTEGER, ZKIND TEXT)", "ZAGENCY (ZIDMTRIP INTEGER, ZNAME TEXT, ZWEBSITE TEXT)"}) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }
        long start = LocalDate.of(2026, 5, 1).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        db.execSQL("INSERT INTO ZTI_TRIPROLE_RELATION VALUES (5, 1, ?, ?)", new Object[] {start, start + 2 * 86400});
        db.execSQL("INSERT INTO ZVOYAGE VALUES (5, ?)", new Object[] {"https://trips.example/5"});
        db.execSQL("INSERT INTO ZTI_DESTINATION VALUES (10, 'Rome')");
        db.execSQL("INSERT INTO ZTI_RELATION VALUES (10, 5, 'destination')");
        db.execSQL("INSERT INTO ZAGENCY VALUES (3, 'Blue Travel', 'blue.example')");

        Intent text = share(activity, true, false);
        assertEquals("text/plain", text.getType());
        String body = text.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith("My trip to Rome") && body.contains("https://trips.example/5")
                && body.contains("Sent via Blue Travel") && body.contains("2026"));

        Intent mail = share(activity, false, true);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Rome"));
    }
}
