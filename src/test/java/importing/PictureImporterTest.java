package importing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import data.AppSettings;
import pictures.PictureImport;

@RunWith(RobolectricTestRunner.class)
public class PictureImporterTest {
    private Activity activity;
    private AppSettings db;
    private String folder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        db = AppSettings.getInstance(activity);
        db.execSql("CREATE TABLE ZJOURNAL (ZIDLOCAL TEXT, ZISMAIN INTEGER, ZTITLE TEXT, ZIDSHARE INTEGER, ZPRIVACY INTEGER, ZUSERID INTEGER, ZTOPUBLISH INTEGER)", new Object[0]);
        db.execSql("CREATE TABLE ZJOURNALENTRY (ZIDLOCAL TEXT, ZJOURNALIDLOCAL TEXT, ZREMOVED INTEGER, ZUPDATEDAT INTEGER, ZTEXT TEXT, ZDATE TEXT, ZIMAGEFILENAME TEXT, ZUPLOADED INTEGER)", new Object[0]);
        folder = ImportSettings.create(true, settings.AppSettings.getInstance(activity)).folder;
    }

    @Test
    public void aPictureIsCopiedIntoTheJournalAsANewEntry() throws Exception {
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Uri uri = Uri.fromFile(photo);

        PictureImport result = PictureImporter.importPicture(new PictureImport(uri, 1, folder, activity), uri, false, false, activity);

        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(folder, result.fileName).toPath()));
        try (Cursor cursor = db.rawQuery("select ZIMAGEFILENAME from ZJOURNALENTRY where ZIDLOCAL=?", new String[]{result.entryId})) {
            cursor.moveToFirst();
            assertEquals(result.fileName, cursor.getString(0));
        }
    }

    @Test
    public void anUnreadableSourceImportsNothing() {
        Uri uri = Uri.fromFile(new File(activity.getCacheDir(), "missing.jpg"));
        assertNull(PictureImporter.importPicture(new PictureImport(uri, 1, folder, activity), uri, false, false, activity));
        try (Cursor cursor = db.rawQuery("select 1 from ZJOURNALENTRY", null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
