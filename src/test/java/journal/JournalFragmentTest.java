package journal;

import static com.velbevik.view.travel.TripEntryActivityTest.forgetWorkManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.download.ServerUrls;

import com.tripmasters.guides.R;
import com.velbevik.workers.app.SyncJournalWorker;

import dialogs.ConfirmDialog;
import entrydialog.JournalEntryDialog;
import helpers.LocaleHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import start.StubServers;

/** The journal's list of entries, its pull to refresh (the sync chain to the server, through DelegatingAdapter) and the sync's confirmation. */
@RunWith(RobolectricTestRunner.class)
public class JournalFragmentTest {
    @Rule public StubServers servers = new StubServers(null);

    private final Application app = RuntimeEnvironment.getApplication();
    private android.database.sqlite.SQLiteDatabase db;

    /** The first-run database, as the launcher installs it, and a signed-in user 7. */
    @Before
    public void setUp() throws Exception {
        com.velbevik.view.travel.TripActivityTest.installSchema(app); // the first-run database, as the launcher installs it
        db = yc.AppSettings.open(app);
        start.SignedIn.as(app, 7, "tok-7", "Ann", "Rossi");
        db.execSQL("insert into ZJOURNAL (ZIDLOCAL, ZISMAIN, ZTITLE, ZIDSHARE, ZPRIVACY, ZUSERID, ZTOPUBLISH) values (?, 1, ?, 0, 0, 7, 1)",
                new Object[]{"j1", "Alps"});
        db.execSQL("insert into ZJOURNALENTRY (ZIDLOCAL, ZJOURNALIDLOCAL, ZTEXT, ZDATE) values (?, ?, ?, ?), (?, ?, ?, ?)",
                new Object[]{"e1", "j1", "Day one", "2024-05-01", "e2", "j1", "Day two", "2024-05-02"});
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        forgetWorkManager();
    }

    private void online() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // WorkManager's network constraint (API 26 and up) waits for a validated network
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that hosts the journal and is told of the entries added. */
    public static class Host extends Fragment implements notes.JournalEntryListener {
        final java.util.List<String> added = new java.util.ArrayList<>();

        @Override
        public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle state) {
            android.widget.FrameLayout frame = new android.widget.FrameLayout(inflater.getContext());
            frame.setId(android.R.id.custom);
            return frame;
        }

        @Override
        public void notifyParentListener(String entryId, boolean isNew) {
            added.add(entryId);
        }
    }

    private Host host;

    private JournalFragment open(boolean editMode) throws InterruptedException {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        JournalFragment fragment = new JournalFragment();
        Bundle args = new Bundle();
        args.putBoolean("isEditMode", editMode);
        fragment.setArguments(args);
        host.getChildFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        settle(400);
        return fragment;
    }

    private static Fragment shown(Fragment parent, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    private void tapFirstRow(JournalFragment fragment) {
        RecyclerView list = fragment.recyclerView;
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private static byte[] get(String path) throws java.io.IOException {
        try (InputStream in = new URL(ServerUrls.baseUrl + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The journals that the server holds for user 7 (none before the first one is sent). */
    private static JSONArray journals() throws Exception {
        try {
            return new JSONObject(new String(get("/v1/travelers/7/journals"), StandardCharsets.UTF_8)).getJSONArray("journals");
        } catch (java.io.FileNotFoundException none) {
            return new JSONArray();
        }
    }

    /** Waits until the journal screen's sync chain (journals, pictures, journals) has ended, so that none of it runs into the next test. */
    private void syncEnded() throws Exception {
        String chain = com.velbevik.workers.BaseWorker.uniqueWorkName(app, SyncJournalWorker.class, "");
        for (int i = 0; i < 200; i++) {
            java.util.List<androidx.work.WorkInfo> works = WorkManager.getInstance(app).getWorkInfosForUniqueWork(chain).get();
            if (!works.isEmpty() && works.stream().allMatch(work -> work.getState().isFinished())) {
                return;
            }
            settle(50);
        }
    }

    @Test
    public void listsTheEntriesAndATapOpensTheEntryButNotInEditMode() throws Exception {
        JournalFragment fragment = open(false);
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());

        tapFirstRow(fragment);
        JournalEntryDialog entry = (JournalEntryDialog) shown(fragment, JournalEntryDialog.class.toString());
        assertEquals("e2", entry.getArguments().getString("KY_JEIDLOCAL1"));

        JournalFragment editing = open(true);
        tapFirstRow(editing);
        assertNull(shown(editing, JournalEntryDialog.class.toString()));
    }

    @Test
    public void pullToRefreshSendsTheJournalAndItsPicturesToTheServer() throws Exception {
        online();
        File pictures = new File(app.getFilesDir(), "journal");
        pictures.mkdirs();
        java.nio.file.Files.write(new File(pictures, "e1.jpg").toPath(), new byte[]{1, 2, 3});
        db.execSQL("update ZJOURNALENTRY set ZIMAGEFILENAME=? where ZIDLOCAL=?", new Object[]{"e1.jpg", "e1"});
        JournalFragment fragment = open(false);

        fragment.refreshLayout.setRefreshing(true);
        new JournalClickListener(fragment, 3).onRefresh();
        syncEnded();
        for (int i = 0; i < 100 && fragment.refreshLayout.isRefreshing(); i++) {
            settle(50);
        }

        JSONArray journals = journals();
        assertEquals(1, journals.length());
        assertEquals("Alps", journals.getJSONObject(0).getString("title"));
        assertEquals(3, get("/v1/travelers/7/journals/" + journals.getJSONObject(0).getInt("id") + "/pictures/e1").length);
        try (Cursor cursor = db.rawQuery("select ZIDSHARE, ZTOPUBLISH from ZJOURNAL where ZIDLOCAL=?", new String[]{"j1"})) {
            cursor.moveToFirst();
            assertEquals(journals.getJSONObject(0).getInt("id"), cursor.getInt(0));
            assertEquals(0, cursor.getInt(1));
        }
        assertFalse(fragment.refreshLayout.isRefreshing());
        // each of the chain's three works (journals, pictures, journals) ran as TaskDispatcher kind 25 / 24, which logs its time
        assertEquals(3, org.robolectric.shadows.ShadowLog.getLogsForTag("BaseWorker").size());
    }

    /** A journal sync whose worker is stopped while it runs ends cancelled, not with its result (TaskDispatcher kind 25). */
    @Test
    public void aSyncWhoseWorkerIsStoppedEndsCancelled() throws Exception {
        SyncJournalWorker worker = new SyncJournalWorker(app, com.velbevik.view.travel.TripSyncWorkersTest.params(
                new androidx.work.Data.Builder().putBoolean("pub_j", true).build()));
        java.util.concurrent.Future<?> sync = worker.startWork();
        worker.stop();
        for (int i = 0; i < 100 && !sync.isDone(); i++) {
            settle(50);
        }

        assertTrue(sync.isCancelled());
        assertEquals("Alps", journals().getJSONObject(0).getString("title"));
    }

    @Test
    public void aSyncThatIsNotAllowedAsksForConfirmation() throws Exception {
        online();
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean(LocaleHelper.KEY_SYNC_WIFI_ONLY, true).commit();
        JournalFragment fragment = open(false);

        new JournalClickListener(fragment, 3).onRefresh();

        ConfirmDialog confirm = (ConfirmDialog) shown(fragment, ConfirmDialog.TAG);
        assertNotNull(confirm);
        assertEquals(53, confirm.getArguments().getInt("requestCode"));
        assertFalse(fragment.refreshLayout.isRefreshing());
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(com.velbevik.workers.app.SyncJournalWorker.getWorkTag()).get().isEmpty());
    }

    @Test
    public void publishTitlesTheJournalClosesAndSendsIt() throws Exception {
        online();
        JournalFragment fragment = open(false);
        app.journal.JournalPublishDialog publish = new app.journal.JournalPublishDialog();
        publish.showNow(fragment.getChildFragmentManager(), "publish");
        settle(200);
        assertEquals("Alps", publish.tripNameField.getText().toString());
        assertTrue(((android.widget.RadioButton) publish.getView().findViewById(R.id.publicJournalRB)).isChecked());

        publish.tripNameField.setText("Tuscany");
        publish.getView().findViewById(R.id.publishJournalBtn).performClick();
        syncEnded();

        assertFalse(publish.isAdded());
        assertEquals("Tuscany", journals().getJSONObject(0).getString("title"));
    }

    @Test
    public void publishOfflineKeepsTheTitleAndTheDialogOpen() throws Exception {
        JournalFragment fragment = open(false);
        app.journal.JournalPublishDialog publish = new app.journal.JournalPublishDialog();
        publish.showNow(fragment.getChildFragmentManager(), "publish");
        settle(200);

        publish.tripNameField.setText("Tuscany");
        publish.getView().findViewById(R.id.publishJournalBtn).performClick();
        settle(300);

        assertTrue(publish.isAdded());
        try (Cursor cursor = db.rawQuery("select ZTITLE from ZJOURNAL where ZIDLOCAL=?", new String[]{"j1"})) {
            cursor.moveToFirst();
            assertEquals("Tuscany", cursor.getString(0));
        }
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(com.velbevik.workers.app.SyncJournalWorker.getWorkTag()).get().isEmpty());
    }

    @Test
    public void aPhotoFromTheCameraBecomesAnEntryAndAFailedOneShowsTheError() throws Exception {
        JournalFragment fragment = open(false);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // the menu's Take a photo, then the camera app writes the picture behind the capture's address
        // (the FileProvider's root "files" is the app's files folder) and answers OK
        new JournalClickListener(fragment, 0).onItemClick(fragment.getView().findViewById(R.id.fabTakePhotoLL));
        android.content.Intent capture = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent;
        android.net.Uri output = capture.getParcelableExtra("output");
        java.nio.file.Files.write(new File(app.getFilesDir(), output.getPath().substring("/files/".length())).toPath(), new byte[]{1, 2, 3});
        shadowOf(fragment.requireActivity()).receiveResult(capture, -1, null);
        for (int i = 0; i < 100 && host.added.isEmpty(); i++) {
            settle(50);
        }
        settle(200);

        assertEquals(1, host.added.size());
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());

        android.view.ViewGroup feedback = fragment.getView().findViewById(R.id.feedbackMessageCL);
        int views = feedback.getChildCount();
        new JournalClickListener(fragment, 0).onActivityResult(new androidx.activity.result.ActivityResult(-1, null));
        settle(2000);
        assertEquals(views + 1, feedback.getChildCount());
        assertEquals(app.getString(R.string.An_error_occurred_while_importing_the_picture___Please_try_again__),
                ((android.widget.TextView) feedback.getChildAt(views)).getText().toString());
        assertEquals(1, host.added.size());
    }

    @Test
    public void picturesFromTheAlbumBecomeEntriesAndTheNoteItemOpensTheEditor() throws Exception {
        JournalFragment fragment = open(false);
        File picked = new File(app.getCacheDir(), "album.jpg");
        java.nio.file.Files.write(picked.toPath(), new byte[]{4, 5, 6});

        new JournalClickListener(fragment, 1).onActivityResult(java.util.Collections.singletonList(android.net.Uri.fromFile(picked)));
        for (int i = 0; i < 100 && host.added.isEmpty(); i++) {
            settle(50);
        }
        settle(200);
        assertEquals(1, host.added.size());
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());

        fragment.getView().findViewById(R.id.fabWriteNoteLL).performClick();
        assertNotNull(shown(fragment, notes.NoteEditorDialog.TAG));
    }

    @Test
    public void aNoteFromTheMenuIsSavedAsANewEntryOfTheJournal() throws Exception {
        JournalFragment fragment = open(false);
        fragment.getView().findViewById(R.id.fabWriteNoteLL).performClick();
        Fragment dialog = shown(fragment, notes.NoteEditorDialog.TAG);
        app.notes.EditNoteFragment editor = (app.notes.EditNoteFragment) dialog.getChildFragmentManager()
                .findFragmentByTag(app.notes.EditNoteFragment.class.getName());
        for (int i = 0; i < 100 && editor.note == null; i++) {
            settle(20);
        }

        editor.noteEditor.setText(" Lunch by the lake ");
        editor.getView().findViewById(R.id.saveBtn).performClick();
        for (int i = 0; i < 100 && fragment.recyclerView.getAdapter().getItemCount() < 3; i++) {
            settle(50);
        }
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
        try (Cursor c = db.rawQuery("select ZJOURNALIDLOCAL from ZJOURNALENTRY where ZTEXT=?", new String[]{"Lunch by the lake"})) {
            assertTrue(c.moveToFirst());
            assertEquals("j1", c.getString(0));
        }
        assertNull(shown(fragment, notes.NoteEditorDialog.TAG));
    }
}
