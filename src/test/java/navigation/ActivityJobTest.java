package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing the trip by e-mail puts the current voyage's public page into a new mail. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobTest {
    private FragmentActivity activity;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        db = data.AppSettings.getInstance(activity).database();
        File schema = new File("../src/main/assets-src/schema.sql");
        if (!schema.exists()) {
            schema = new File("src/main/assets-src/schema.sql");
        }
        String sql = new String(Files.readAllBytes(schema.toPath()), StandardCharsets.UTF_8).replaceAll("--[^\n]*", "");
        for (String statement : sql.split(";")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    @Test
    public void theMailHoldsTheLinkOfTheMainVoyage() {
        db.execSQL("INSERT INTO ZTI_TRIPROLE_RELATION (ZVOYAGEID, ZISMAIN) VALUES (7, 0), (9, 1)");
        db.execSQL("INSERT INTO ZVOYAGE (ZIDMTRIP, ZPUBLIC_URL) VALUES (7, 'https://trips.example/7'), (9, 'https://trips.example/9')");

        new ActivityJob(8, activity).run();
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("https://trips.example/9", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aVoyageWithoutPageSharesNothing() {
        db.execSQL("INSERT INTO ZTI_TRIPROLE_RELATION (ZVOYAGEID, ZISMAIN) VALUES (9, 1)");

        new ActivityJob(8, activity).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
