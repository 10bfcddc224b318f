package app.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.model.Journal;
import app.view.AppStorage;

import com.tripmasters.guides.R;
import com.velbevik.view.BaseActivityTest;
import com.velbevik.view.journal.JournalViewFragment;


import com.velbevik.view.travel.TripStartTest;
import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.StubServers;

/** The journal's settings, publish and share dialogs, and the share of the trip link. */
@RunWith(RobolectricTestRunner.class)
public class JournalDialogsTest {
    @Rule public StubServers servers = new StubServers(
            "{\"collections\": {\"/v1/travelers/7/journals\": [{\"id\": 42, \"title\": \"Alps\"}]}}");

    private final Application app = RuntimeEnvironment.getApplication();
    private SQLiteDatabase db;
    private BaseActivityTest.Screen activity;

    @org.junit.After
    public void tearDownFileProvider() throws ReflectiveOperationException {
        common.FileProviderTest.forgetRoots();
    }

    /** The first-run database, a signed-in user 7 and the main journal, already on the server as 42. */
    @Before
    public void setUp() throws Exception {
        common.FileProviderTest.forgetRoots();
        com.velbevik.view.travel.TripActivityTest.installSchema(app); // the first-run database, as the launcher installs it
        db = yc.AppSettings.open(app);
        start.SignedIn.as(app, 7, "tok-7", "Ann", "Rossi");
        db.execSQL("insert into ZJOURNAL (ZIDLOCAL, ZISMAIN, ZTITLE, ZIDSHARE, ZPRIVACY, ZUSERID, ZTOPUBLISH) values (?, 1, ?, 42, 1, 7, 0)",
                new Object[]{"j1", "Alps"});
        activity = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
    }


    private static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowTheJournalsLinkAndPrivacyAndDeleteClosesTheJournal() throws Exception {
        JournalViewFragment journalView = new JournalViewFragment();
        journalView.showNow(activity.getSupportFragmentManager(), "journal");
        JournalSettingsDialog settings = new JournalSettingsDialog();
        settings.showNow(journalView.getChildFragmentManager(), "settings");
        settle(300);

        assertEquals("Alps", settings.tripNameField.getText().toString());
        assertEquals(app.getString(R.string.web_base_url) + "/journal/42", text(settings, R.id.journalLinkTV));
        assertTrue(((RadioButton) settings.getView().findViewById(R.id.publicJournalRB)).isChecked());

        settings.getView().findViewById(R.id.deleteBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);

        assertNull(Journal.findMain(data.AppSettings.getInstance(app)));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("journal"));
    }

    @Test
    public void settingsCreateTheMainJournalWhenThereIsNoneAndHideItsLink() throws Exception {
        db.execSQL("delete from ZJOURNAL");
        JournalSettingsDialog settings = new JournalSettingsDialog();
        settings.showNow(activity.getSupportFragmentManager(), "settings");
        settle(300);

        assertEquals("", settings.tripNameField.getText().toString());
        assertEquals(View.GONE, settings.getView().findViewById(R.id.linkJournalLL).getVisibility());
        assertEquals(View.GONE, settings.getView().findViewById(R.id.tripJournalPrivacyRG).getVisibility());
        assertNotNull(Journal.findMain(data.AppSettings.getInstance(app)));
    }

    @Test
    public void theJournalIsSharedAsThePdfThatTheServerMakes() throws Exception {
        TripStartTest.online(app);
        JournalShareDialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment share = activity.getSupportFragmentManager().findFragmentByTag(JournalShareDialog.class.toString());

        share.getView().findViewById(R.id.sharePdfBtn).performClick();
        Intent chooser = TripStartTest.nextStarted(activity);

        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", sent.getType());
        File pdf = new File(AppStorage.get(app).basePath(), "journals/42.pdf");
        assertTrue(pdf.length() > 0);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(JournalShareDialog.class.toString()));
    }

    @Test
    public void theJournalIsSharedByMailWithItsLink() throws Exception {
        JournalShareDialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment share = activity.getSupportFragmentManager().findFragmentByTag(JournalShareDialog.class.toString());

        share.getView().findViewById(R.id.shareByMailBtn).performClick();
        Intent mail = TripStartTest.nextStarted(activity);

        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Alps", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.web_base_url) + "/journal/42", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theTripLinkIsSharedByMailAndItsPageCanBeVisited() throws Exception {
        db.execSQL("insert into ZVOYAGE (ZIDMTRIP, ZPUBLIC_URL) values (?, ?)", new Object[]{5, "https://trips.example/rome"});
        db.execSQL("insert into ZTI_TRIPROLE_RELATION (ZVOYAGEID, ZISMAIN) values (?, ?)", new Object[]{5, 1});
        FragmentManager fm = activity.getSupportFragmentManager();
        ShareTripLinkDialog.showDialog(fm);
        settle(100);
        ShareTripLinkDialog dialog = (ShareTripLinkDialog) fm.findFragmentByTag(ShareTripLinkDialog.class.toString());
        Fragment content = dialog.getChildFragmentManager().findFragmentById(R.id.default_container_fragment);

        content.getView().findViewById(R.id.visitPageBtn).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://trips.example/rome", page.getDataString());

        content.getView().findViewById(R.id.shareByMailBtn).performClick();
        Intent chooser = TripStartTest.nextStarted(activity);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://trips.example/rome", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isAdded());
    }
}
