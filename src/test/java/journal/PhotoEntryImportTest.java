package journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

import data.AppSettings;
import model.PhotoImporter;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoEntryImportTest {

    @Test
    public void aPickedPictureIsCopiedAndItsEntrySavedOnceUnderItsUuid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppSettings db = AppSettings.getInstance(activity);
        db.execSql("CREATE TABLE IF NOT EXISTS ZJOURNALENTRY (ZIDLOCAL TEXT, ZJOURNALIDLOCAL TEXT, ZREMOVED INTEGER,"
                + " ZUPDATEDAT INTEGER, ZDATE TEXT, ZIMAGEFILENAME TEXT, ZUPLOADED INTEGER, ZTYPE INTEGER, ZLATITUDE REAL,"
                + " ZLONGITUDE REAL, ZPLACENAME TEXT, ZCOUNTRY TEXT, ZCITY TEXT, ZADDRESS TEXT, ZTITLE TEXT, ZPOI INTEGER,"
                + " ZPOITYPE TEXT, ZCREATEDAT TEXT)", new Object[0]);
        File picked = File.createTempFile("picked", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        Uri uri = Uri.fromFile(picked);

        JournalEntry entry = PhotoImporter.importPhoto(new JournalEntry(uri, 1, "rome", activity), uri, true, true, activity);
        entry.save();

        File copy = new File(core.AppStorage.get(activity).rootPath(), "journal/" + entry.imageFileName);
        assertTrue(copy.exists());
        try (Cursor cursor = db.rawQuery("SELECT ZJOURNALIDLOCAL, ZIMAGEFILENAME FROM ZJOURNALENTRY WHERE ZIDLOCAL = ?",
                new String[]{entry.uuid})) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("rome", cursor.getString(0));
            assertEquals(entry.uuid + ".jpg", cursor.getString(1));
        }
    }
}
