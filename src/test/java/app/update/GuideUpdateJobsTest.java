package app.update;

import static com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.tripmasters.guides.R;
import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.app.DownloadWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.task.RefreshTask;
import data.AppSettings;
import details.UpdateDetailsDialog;
import views.ViewUtils;

/** The update screen's jobs that are in the build: start the update, the last update's date, the details. */
@RunWith(RobolectricTestRunner.class)
public class GuideUpdateJobsTest {

    private static Fragment showFragment(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startUpdateQueuesTheTripsDownloadOnceUnderTheScreensTagAndFollowsIt() throws Exception {
        Fragment fragment = showFragment(new Fragment(R.layout.list_view_v3_item));
        // Workers never run here: the queue alone is looked at. WorkManager is process-wide: this
        // test's instance is set aside again at its end, for the tests that make their own.
        forgetWorkManager();
        WorkManager.initialize(fragment.requireContext(), new Configuration.Builder()
                .setExecutor(runnable -> { }).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        try {
            List<WorkInfo> seen = new ArrayList<>();
            Observer<WorkInfo> observer = seen::add;

            ViewUtils.startUpdate(observer, fragment);
            ViewUtils.startUpdate(observer, fragment);

            String tag = BaseWorker.buildTag(2020, DownloadWorker.class);
            List<WorkInfo> queued = WorkManager.getInstance(fragment.requireContext()).getWorkInfosByTag(tag).get();
            assertEquals(1, queued.size());
            // both starts follow the one update that runs
            waitFor(() -> seen.size() >= 2);
            for (WorkInfo info : seen) {
                assertEquals(queued.get(0).getId(), info == null ? null : info.getId());
            }
        } finally {
            forgetWorkManager();
        }
    }

    @Test
    public void refreshKind4ShowsTheSelectedGuidesLastUpdateOnTheScreen() throws Exception {
        Fragment fragment = showFragment(new Fragment(R.layout.guide_update_sync_activity));
        AppSettings db = AppSettings.getInstance(fragment.requireContext());
        db.execSql("CREATE TABLE ZGUIDE (ZISSELECTED INTEGER, ZUPDATEDAT INTEGER)", new Object[0]);
        db.execSql("INSERT INTO ZGUIDE VALUES (1, 1700000000)", new Object[0]);
        TextView lastUpdate = fragment.requireView().findViewById(R.id.lastUpdateTV);

        new RefreshTask(fragment, 4).run();
        shadowOf(Looper.getMainLooper()).idle();

        String shown = lastUpdate.getText().toString();
        assertTrue(shown, shown.startsWith(fragment.getString(R.string.Update_content) + " (") && shown.endsWith(")"));
    }

    @Test
    public void theDetailsListTheMainTripsDestinationsWithTheirProgressOrSayThereIsNone() {
        AppSettings db = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        db.execSql("CREATE TABLE ZTI_TRIPROLE_RELATION (ZVOYAGEID INTEGER, ZISMAIN INTEGER)", new Object[0]);
        db.execSql("CREATE TABLE ZTI_DESTINATION (ZVOYAGEID INTEGER, ZGUIDENAME TEXT, ZSTARTDATE INTEGER, ZDOWNLOADPROGRESS INTEGER)", new Object[0]);
        UpdateDetailsDialog dialog = (UpdateDetailsDialog) showFragment(new UpdateDetailsDialog());
        assertEquals(dialog.getString(R.string.No_destination_to_download), dialog.buildDetails());

        db.execSql("INSERT INTO ZTI_TRIPROLE_RELATION VALUES (5, 1), (6, 0)", new Object[0]);
        db.execSql("INSERT INTO ZTI_DESTINATION VALUES (5, 'Rome', 2, 100), (5, 'Paris', 1, 57), (6, 'Oslo', 0, 10)", new Object[0]);
        assertEquals("Paris: 57%\nRome: 100%", dialog.buildDetails());
    }
}
