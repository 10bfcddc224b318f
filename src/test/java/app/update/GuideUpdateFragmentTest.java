package app.update;

import static com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.app.DownloadWorker;
import data.AppSettings;
import details.UpdateDetailsDialog;
import com.velbevik.view.travel.TripStartTest;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import prefs.LocaleUtils;
import session.GuideSession;

/** The update screen's buttons and the download dialog; the work is queued, never run. */
@RunWith(RobolectricTestRunner.class)
public class GuideUpdateFragmentTest {
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        forgetWorkManager();
        WorkManager.initialize(activity, new Configuration.Builder()
                .setExecutor(runnable -> { }).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        AppSettings.getInstance(activity).execSql("CREATE TABLE ZGUIDE (ZISSELECTED INTEGER, ZUPDATEDAT INTEGER)", new Object[0]);
        AppSettings.getInstance(activity).execSql("CREATE TABLE ZTI_TRIPROLE_RELATION (ZVOYAGEID INTEGER, ZISMAIN INTEGER, ZSHOULDUPDATE INTEGER)", new Object[0]);
        AppSettings.getInstance(activity).execSql("CREATE TABLE ZTI_DESTINATION (ZVOYAGEID INTEGER, ZGUIDENAME TEXT, ZSTARTDATE INTEGER, ZDOWNLOADPROGRESS INTEGER)", new Object[0]);
    }

    @After
    public void tearDown() throws Exception {
        forgetWorkManager();
    }

    private <T extends Fragment> T show(T fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(fragment, fragment.getClass().getName()).commitNow();
        idle();
        return fragment;
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private List<WorkInfo> downloads() throws Exception {
        return WorkManager.getInstance(activity).getWorkInfosByTag(BaseWorker.buildTag(2020, DownloadWorker.class)).get();
    }

    @Test
    public void offlineTheUpdateButtonSaysSoAndTheShareButtonStartsTheUpdateWithoutTheCheck() throws Exception {
        GuideUpdateFragment screen = show(new GuideUpdateFragment());
        screen.binding.updateTB.performClick();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("message"));
        assertTrue(downloads().isEmpty());

        screen.binding.shareBtn.performClick();
        for (int i = 0; i < 20 && screen.binding.cancelBtn.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(1, downloads().size());
        // the screen follows the work: cancel instead of update
        assertEquals(View.VISIBLE, screen.binding.cancelBtn.getVisibility());
        assertEquals(View.INVISIBLE, screen.binding.updateTB.getVisibility());
    }

    @Test
    public void onlineTheUpdateStartsCancelAsksFirstAndDetailsOpenTheirDialog() throws Exception {
        TripStartTest.online(activity);
        GuideUpdateFragment screen = show(new GuideUpdateFragment());

        screen.binding.updateTB.performClick();
        idle();
        assertEquals(1, downloads().size());

        screen.binding.cancelBtn.performClick();
        idle();
        assertNotNull(screen.getChildFragmentManager().findFragmentByTag("loading"));
        assertEquals(1, downloads().size());

        screen.binding.detailBtn.performClick();
        idle();
        assertTrue(screen.getChildFragmentManager().findFragmentByTag(UpdateDetailsDialog.class.toString()) instanceof DialogFragment);
    }

    @Test
    public void downloadDialogQueuesTheGuideOnceShowsItsBarAndTheUpdateScreenSeesIt() throws Exception {
        LocaleUtils.getPrefs(activity).edit().putString(GuideSession.CURRENT_GUIDE, "rome").commit();
        GuideUpdateFragment screen = show(new GuideUpdateFragment());
        GuideDownloadDialog dialog = show(new GuideDownloadDialog());
        show(new GuideDownloadDialog());

        List<WorkInfo> unique = WorkManager.getInstance(activity)
                .getWorkInfosForUniqueWork(BaseWorker.getUniqueWorkName(activity, DownloadWorker.class, "rome")).get();
        assertEquals(1, unique.size());
        assertFalse(unique.get(0).getState().isFinished());
        assertEquals(2, dialog.progressBar.getProgress());
        assertEquals(View.VISIBLE, screen.binding.cancelBtn.getVisibility());

        // the work's progress as WorkManager hands it on: the share done, then the end
        java.util.UUID id = unique.get(0).getId();
        dialog.callbackHandler.onChanged(new WorkInfo(id, WorkInfo.State.RUNNING, androidx.work.Data.EMPTY,
                java.util.Collections.emptyList(), new androidx.work.Data.Builder().putInt("progress", 57).build(), 0, 0));
        assertEquals(57, dialog.progressBar.getProgress());
        dialog.callbackHandler.onChanged(new WorkInfo(id, WorkInfo.State.SUCCEEDED, androidx.work.Data.EMPTY,
                java.util.Collections.emptyList(), androidx.work.Data.EMPTY, 0, 0));
        idle();
        assertFalse(dialog.isAdded());
    }
}
