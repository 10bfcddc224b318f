package app.helpers2;

import static com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.tripmasters.guides.R;
import com.velbevik.view.itinerary.genius.ItineraryGeniusActivity;
import com.velbevik.view.travel.TripActivityTest;
import com.velbevik.view.travel.TripStartTest;
import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.app.CancelDownloadWorker;

import dialogs.MessageDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sync.TripSync;

/** The shared dialogs, the sync and cancel work, opening and sharing a file, marker pictures, the visit planner. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void setUp() throws ReflectiveOperationException {
        common.FileProviderTest.forgetRoots();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        forgetWorkManager();
        common.FileProviderTest.forgetRoots();
    }

    /** The arguments of the message dialog shown last, which is then closed. */
    private static Bundle shown(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Bundle args = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageDialog) {
                args = f.getArguments();
                activity.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            }
        }
        return args;
    }

    @Test
    public void dialogsCarryTheirRequestCodesAndOfflineChecksAsk() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.showOkDialog("Saved", activity);
        Bundle ok = shown(activity);
        assertEquals(56200, ok.getInt(MessageDialog.KEY_CODE));
        assertEquals("Saved", ok.getString(MessageDialog.KEY_TEXT));
        AppUtils.showErrorMessage(R.string.Please_fill_every_fields, activity);
        assertEquals(activity.getString(R.string.Please_fill_every_fields), shown(activity).getString(MessageDialog.KEY_TEXT));
        AppUtils.showErrorDialog("HTTP 500", activity);
        Bundle error = shown(activity);
        assertEquals(56600, error.getInt(MessageDialog.KEY_CODE));
        assertTrue(error.getString(MessageDialog.KEY_TEXT).endsWith("(HTTP 500)"));
        AppUtils.showLoadingDialog(57400, "Cancel", "OK", "Delete?", "7", activity);
        assertEquals(57400, shown(activity).getInt(MessageDialog.KEY_CODE));
        AppUtils.showExceptionDialog(new IllegalStateException("disk full"), activity);
        assertTrue(shown(activity).toString().contains("{disk full}"));

        assertFalse(AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet, activity));
        assertEquals(58600, shown(activity).getInt(MessageDialog.KEY_CODE));
        assertFalse(AppUtils.checkNetworkDialog(R.string.You_are_not_connected_to_the_Internet, activity));
        assertEquals(56800, shown(activity).getInt(MessageDialog.KEY_CODE));
        TripStartTest.online(app);
        assertTrue(AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet, activity));
        assertTrue(AppUtils.checkNetworkDialog(R.string.You_are_not_connected_to_the_Internet, activity));
        assertNull(shown(activity));
    }

    @Test
    public void reloadCancelsTheSyncAndQueuesTheCancelWork() throws Exception {
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(runnable -> { }).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        WorkManager work = WorkManager.getInstance(app);
        TripSync.load(false, false, true, false, false, false, false, app);
        List<WorkInfo> sync = work.getWorkInfosForUniqueWork(AppUtils.class.getName() + "::2009_2001").get();
        assertEquals(1, sync.size());
        assertEquals(WorkInfo.State.ENQUEUED, sync.get(0).getState());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TripSync.confirmReload(true, activity, state -> { }, app);
        Thread.sleep(300);
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfoById(sync.get(0).getId()).get().getState());
        List<WorkInfo> cancel = work.getWorkInfosForUniqueWork(BaseWorker.uniqueWorkName(app, CancelDownloadWorker.class, "")).get();
        assertEquals(1, cancel.size());
        assertTrue(cancel.get(0).getTags().contains(BaseWorker.buildTag(2022, CancelDownloadWorker.class)));
    }

    @Test
    public void localFilesOpenAndShareThroughTheFileProvider() throws Exception {
        File pdf = new File(app.getFilesDir(), "docs/ticket.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(common.StringUtils.getUriForFile(pdf, app), mime.MimeTypes.fromUrl("https://files.example/ticket.pdf"));
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "reader";
        viewer.activityInfo.name = "reader.View";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, viewer);

        files.FileOpenResult opened = AppUtils.resolveFileForOpening(0, "https://files.example/ticket.pdf", pdf.getPath(), true, false, app);
        assertNotNull(opened.intent);
        assertEquals("content", opened.intent.getData().getScheme());
        assertEquals("com.tripmasters.guides.fileprovider", opened.intent.getData().getAuthority());
        assertNull(AppUtils.resolveFileForOpening(0, "", new File(app.getFilesDir(), "none.pdf").getPath(), true, false, app).intent);

        File copy = new File(app.getCacheDir(), "share/Ticket.pdf");
        copy.getParentFile().mkdirs();
        Intent share = AppUtils.createShareIntent(0, null, pdf.getPath(), "application/pdf", copy.getPath(), true, app);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(copy.exists());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertNull(AppUtils.createShareIntent(0, null, new File(app.getFilesDir(), "none.pdf").getPath(), null, copy.getPath(), true, app));
    }

    @Test
    public void markersArePictures() {
        BitmapDrawable marker = AppUtils.createMarkerBitmap(app, 1, "3");
        assertNotNull(marker);
        assertTrue(marker.getBitmap().getWidth() > 0);
        assertNotNull(AppUtils.createItineraryMarkerBitmap(app));
    }

    @Test
    public void plannerSpreadsTheUsersVisitsOverTheTripsDays() throws Exception {
        TripActivityTest.installDatabase(app);
        start.SignedIn.as(app, 7, "tok7", "Ann", "Rossi");
        android.database.sqlite.SQLiteDatabase db = yc.AppSettings.open(app);
        db.execSQL("insert into ZGUIDE (ZIDMTRIP, ZISSELECTED) values (?, 1)", new Object[] {1});
        db.execSQL("insert into ZTRIP (Z_PK, ZISMAIN, ZGUIDE, ZNAME) values (?, 1, 1, 'Rome')", new Object[] {4});
        db.execSQL("insert into ZPOI (Z_PK, ZLATITUDE, ZLONGITUDE, ZDURATION) values (1, 41.89, 12.49, 60), (2, 41.90, 12.45, 90)");
        db.execSQL("insert into ZVISIT (Z_PK, ZPOI, ZDAYNUMBER, ZPERIODTYPE, ZCREATORID) values (1, 1, 1, 0, ?), (2, 2, 1, 0, ?)", new Object[] {7, 8});
        // the trip starts in ten days, so its first day is whole whatever the hour of the run
        long start = java.time.Instant.now().getEpochSecond() + 10 * 86400;
        db.execSQL("delete from ZTI_TRIPROLE_RELATION");
        db.execSQL("insert into ZTI_TRIPROLE_RELATION (ZVOYAGEID, ZISMAIN, ZSTARTDATE, ZENDDATE) values (4, 1, ?, ?)", new Object[] {start, start + 2 * 86400});
        ItineraryGeniusActivity genius = Robolectric.buildActivity(ItineraryGeniusActivity.class).setup().get();
        new geniushelpers.GeniusClickTask(genius, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(genius.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(genius).getResultCode());
        try (android.database.Cursor c = db.rawQuery("select Z_PK, ZTRIP from ZVISIT order by Z_PK", null)) {
            c.moveToFirst();
            assertEquals("the user's visit joins the trip", 4, c.getInt(1));
            c.moveToNext();
            assertTrue("another's visit is left", c.isNull(1));
        }
        try (android.database.Cursor c = db.rawQuery("select ZISSCHEDULED from ZTRIP where Z_PK = 4", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }
}
