package app.browse.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.download.ServerUrls;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.tripmasters.guides.R;

import expensereport.ExpenseExport;
import expensereport.ExpenseReportFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import upload.UploadListener;

/** The expense report by e-mail (TaskDispatcher kind 21), once the receipts' upload has completed. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseReportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private File dir;
    private String savedHost;

    @Before
    public void startServer() throws Exception {
        dir = folder.newFolder();
        server = new StubServer(dir);
        System.setProperty(ServerUrls.SETTING, "http://127.0.0.1:" + server.start(0));
        savedHost = ServerUrls.host;
        ServerUrls.host = "cms.example"; // a host that the setting sends to the stub server
    }

    @After
    public void stopServer() {
        ServerUrls.host = savedHost;
        System.clearProperty(ServerUrls.SETTING);
        server.stop();
    }

    private String sendReport() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExpenseReportFragment fragment = new ExpenseReportFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "report").commitNow();
        fragment.rootView = new View(activity);
        ExpenseExport export = new ExpenseExport();
        export.tripId = 5;
        export.email = "ann@mail.example";
        export.language = "fr";
        ShadowToast.reset();
        new UploadListener(fragment, export).onStateChanged(1, TransferState.COMPLETED);
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reportGoesToTheServerAndTheScreenSaysSo() throws Exception {
        assertEquals(app.getString(R.string.The_expense_report_has_been_sent), sendReport());
        org.json.JSONObject mail = new org.json.JSONObject(new String(Files.readAllBytes(new File(dir, "state.json").toPath()),
                StandardCharsets.UTF_8)).getJSONArray("outbox").getJSONObject(0);
        assertEquals("/5/expenses/send_to_email", mail.getString("path"));
        assertEquals("ann@mail.example", mail.getJSONObject("body").getString("email"));
    }

    @Test
    public void failedSendShowsTheError() throws Exception {
        server.stop();
        assertEquals(app.getString(R.string.There_was_an_error_while_sending_your_expense_report), sendReport());
    }
}
