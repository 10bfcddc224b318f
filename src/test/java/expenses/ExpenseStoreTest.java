package expenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import progress.ProgressCallback;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class ExpenseStoreTest {
    @Test
    public void fetchedExpensesReplaceTheTripsRows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = AppSettings.getInstance(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS ZEXPENSE (Z_PK INTEGER PRIMARY KEY, ZIDMTRIP INTEGER, ZLOCALID TEXT, ZVOYAGEID INTEGER, ZUSERID INTEGER, ZIMAGEURL TEXT, ZIMAGEFILENAME TEXT)");
        db.execSQL("INSERT INTO ZEXPENSE (ZIDMTRIP, ZVOYAGEID, ZUSERID) VALUES (1, 5, 7)");
        ProgressCallback progress = new ProgressCallback(null, 29);

        boolean saved = ExpenseStore.saveAll(7, 5, new JSONObject(
                "{\"expenses\":[{\"id\":10,\"image_url\":\"u\",\"image_file_name\":\"a.jpg\"},{\"id\":11}]}"), progress, context);

        assertTrue(saved);
        try (Cursor c = db.rawQuery("SELECT ZIDMTRIP, ZIMAGEFILENAME FROM ZEXPENSE WHERE ZVOYAGEID = 5 ORDER BY ZIDMTRIP", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(10, c.getInt(0));
            assertEquals("a.jpg", c.getString(1));
        }
        assertEquals(2, progress.done);
    }
}
