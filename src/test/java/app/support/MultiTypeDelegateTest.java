package app.support;

import static com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.download.ServerUrls;

import com.tripmasters.guides.R;
import com.velbevik.view.component.police.WaitingButton;
import com.velbevik.view.travel.TripActivityTest;
import com.velbevik.view.travel.TripStartTest;

import expensereport.ExpenseReportFragment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.StubServers;

/** The expense report (default kind) and the picture share (kind 0) of MultiTypeDelegate. */
@RunWith(RobolectricTestRunner.class)
public class MultiTypeDelegateTest {
    @Rule
    public StubServers servers = new StubServers(null);

    private final Application app = RuntimeEnvironment.getApplication();
    private String savedHost;
    private String savedCms;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        savedHost = ServerUrls.host;
        savedCms = ServerUrls.CMS_HOST;
        ServerUrls.host = "cms.example";
        ServerUrls.CMS_HOST = "cms.example";
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(runnable -> { }).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        TripStartTest.online(app);
        TripActivityTest.installDatabase(app);
        // The screens read the downloaded guide database: the download puts one (here, a copy of the
        // installed one, with its main trip 5) in place.
        File downloaded = new File(download.StoragePaths.of(app).dirOf("general", "database"), database.AppSettings.DATABASE_NAME);
        downloaded.getParentFile().mkdirs();
        Files.copy(app.getDatabasePath("guide.sqlite").toPath(), downloaded.toPath());
        assertTrue(download.DownloadSteps.setupDatabase(app, "general"));
        start.SignedIn.as(app, 7, "tok7", "Ann", "Rossi");
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("KY_EX_T_S_DATA", "ann@example.org").commit();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        ServerUrls.host = savedHost;
        ServerUrls.CMS_HOST = savedCms;
        forgetWorkManager();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int send(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerUrls.baseUrl + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c.getResponseCode();
    }

    private ExpenseReportFragment reportScreen() {
        ExpenseReportFragment screen = new ExpenseReportFragment();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "report").commitNow();
        screen.sendButton = new WaitingButton(activity, null);
        screen.rootLayout = new FrameLayout(activity);
        screen.rootView = screen.rootLayout;
        return screen;
    }

    private static String sentToast(Context context) {
        return context.getString(R.string.The_expense_report_has_been_sent);
    }

    @Test
    public void reportAsksTheAddressThenFetchesZipsUploadsAndMails() throws Exception {
        assertEquals(201, send("POST", "/5/expenses", "{\"image_url\":\"https://cdn.example/r.jpg\",\"image_file_name\":\"r.jpg\"}"));
        util.Storage storage = util.Storage.get(app);
        Files.write(new File(storage.receiptsDir(7, 5), "r.jpg").toPath(), new byte[] {1, 2, 3});
        ExpenseReportFragment screen = reportScreen();
        MultiTypeDelegate report = new MultiTypeDelegate(screen, 1);

        screen.sendButton.setWaitingTask(report);
        screen.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = screen.getChildFragmentManager().getFragments().get(0);
        assertTrue(dialog.getArguments().toString(), dialog.getArguments().toString().contains("ann@example.org"));

        net.ApiResult result = (net.ApiResult) report.runInBackground();
        assertEquals(200, result.status);
        try (Cursor c = settings.AppSettings.getInstance(app).rawQuery("select ZIMAGEFILENAME from ZEXPENSE where ZVOYAGEID = 5 and ZUSERID = 7", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("r.jpg", c.getString(0));
        }
        assertTrue(new File(storage.cacheDir, "receipts_7_5.zip").exists());
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).contains("LAST_EXPENSE_FETCH1"));

        report.onResult(result);
        await(() -> sentToast(app).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sentToast(app), ShadowToast.getTextOfLatestToast());
        assertEquals("the receipts on the file store", 200, send("GET", "/cdn.example/user_pictures/7/voyages/5/receipts.zip", null));
    }

    @Test
    public void noReceiptsMailsAtOnceAndAFailedFetchTellsTheError() throws Exception {
        assertEquals(201, send("POST", "/5/expenses", "{\"amount\":12}"));
        ExpenseReportFragment screen = reportScreen();
        MultiTypeDelegate report = new MultiTypeDelegate(screen, 1);
        net.ApiResult result = (net.ApiResult) report.runInBackground();
        assertEquals(201, result.status);
        report.onResult(result);
        await(() -> sentToast(app).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sentToast(app), ShadowToast.getTextOfLatestToast());

        screen.tripId = 9;
        result = (net.ApiResult) report.runInBackground();
        assertEquals(401, result.status);
        report.onResult(result);
        android.view.ViewGroup root = (android.view.ViewGroup) screen.rootLayout;
        assertEquals(app.getString(R.string.There_was_an_error_while_sending_your_expense_report),
                ((android.widget.TextView) root.getChildAt(root.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void checkedPicturesAreSharedThenTheTripIsSynced() throws Exception {
        SharePictureFragment share = new SharePictureFragment();
        share.show(activity.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        share.pictureList = new RecyclerView(activity);
        SharePictureAdapter pictures = new SharePictureAdapter(List.of("a.jpg", "b.jpg"));
        pictures.checked.set(1, true);
        share.pictureList.setAdapter(pictures);
        WaitingButton button = new WaitingButton(activity, null);
        button.setWaitingTask(new MultiTypeDelegate(share, 0));
        button.performClick();
        await(() -> share.isRemoving() || !share.isAdded());
        assertEquals(app.getString(R.string.Done), ShadowToast.getTextOfLatestToast());
        assertTrue(share.pictureList.isEnabled());
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork(
                app.helpers2.AppUtils.class.getName() + "::2009_2001").get().size());
    }

    @Test
    public void settingsPermissionFlowRefreshesTheSwitchesAndTellsTheScreen() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.velbevik.view.settings.app.GeneralSettingsFragment settings = new com.velbevik.view.settings.app.GeneralSettingsFragment();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        events.EventBusProvider bus = new androidx.lifecycle.ViewModelProvider(screen).get(events.EventBusProvider.class);

        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        settings.onPositiveBtnClick(12345, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("allowed", 901, ((events.EventRecord) bus.events.getValue()).type);
        assertTrue(settings.binding.descriptionAllowExactNotificationSwitchBtn.isChecked());

        bus.events.setValue(null);
        settings.onNeutralBtnClick(12345, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a retry posts nothing", null, bus.events.getValue());
        settings.onNegativeBtnClick(12345, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied", 901, ((events.EventRecord) bus.events.getValue()).type);
    }

    @Test
    public void tripMenuListsItemsAndRunsActionsOnTheTripScreen() throws Exception {
        com.velbevik.view.travel.trip.activity.TripActivity trip = Robolectric.buildActivity(
                com.velbevik.view.travel.trip.activity.TripActivity.class,
                new android.content.Intent(app, com.velbevik.view.travel.trip.activity.TripActivity.class).putExtra("FORCE_DL", false)).setup().get();
        TripStartTest.settle(300);
        trip.refreshTask.onItemsSelected(3, new java.util.ArrayList<>(List.of("Hotel", "Flight")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(trip.getSupportFragmentManager().findFragmentByTag("items_3"));
        android.app.Activity[] ranOn = new android.app.Activity[1];
        trip.refreshTask.onAction((fromMenu, on) -> ranOn[0] = on);
        assertEquals(trip, ranOn[0]);
        trip.finish();
        ranOn[0] = null;
        trip.refreshTask.onAction((fromMenu, on) -> ranOn[0] = on);
        assertEquals("not on a closing screen", null, ranOn[0]);
    }
}
