package trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;


import model.TripInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the shared trip and the guide links say: the agency footer, and where a guide link opens. */
@RunWith(RobolectricTestRunner.class)
public class ShareTextTest {
    private Context context;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = database.AppSettings.getQueryBuilder(context).database();
        db.execSQL("CREATE TABLE IF NOT EXISTS ZAGENCY (ZIDMTRIP INTEGER, ZNAME TEXT, ZWEBSITE TEXT)");
        db.execSQL("DELETE FROM ZAGENCY");
    }

    @Test
    public void theFooterNamesTheAgencyAndIsEmptyWithoutOne() {
        assertNull(TripInfoLoader.loadTripInfo(database.AppSettings.getQueryBuilder(context)));
        assertEquals("", common.StringUtils.getShareFooter(settings.AppSettings.getInstance(context)));

        db.execSQL("INSERT INTO ZAGENCY (ZIDMTRIP, ZNAME, ZWEBSITE) VALUES (3, 'Blue Travel', 'blue.example')");
        TripInfo info = TripInfoLoader.loadTripInfo(database.AppSettings.getQueryBuilder(context));
        assertEquals("Blue Travel", info.sentVia);
        assertEquals("blue.example", info.footer);
        assertEquals("Sent via Blue Travel", common.StringUtils.getShareFooter(settings.AppSettings.getInstance(context)));
    }

    @Test
    public void aGuideLinkOpensInItsGuideFolderUnlessItHasAScheme() {
        assertEquals("https://x.example/a", common.StringUtils.buildLink(context, "https://x.example/a", "PAR", "/d/guides"));
        assertEquals("file:///d/guides/PAR/page.html", common.StringUtils.buildLink(context, "page.html", "PAR", "/d/guides"));
    }
}
