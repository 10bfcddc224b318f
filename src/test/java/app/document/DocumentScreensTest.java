package app.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.download.ServerUrls;

import com.tripmasters.guides.R;

import com.velbevik.view.travel.TripStartTest;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.StubServers;

/** The trip's documents: the viewer shows and shares a document, an encrypted one asks the server; a picked file is imported. */
@RunWith(RobolectricTestRunner.class)
public class DocumentScreensTest {
    @Rule public StubServers servers = new StubServers("{\"travelers\": [{\"id\": 7, \"token\": \"tok-7\"}]}");

    private FragmentActivity activity;
    private File folder;

    @org.junit.After
    public void tearDownFileProvider() throws ReflectiveOperationException {
        common.FileProviderTest.forgetRoots();
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        common.FileProviderTest.forgetRoots();
        activity = Robolectric.setupActivity(FragmentActivity.class);
        TripStartTest.online(activity);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        folder = new File(activity.getFilesDir(), "documents");
        folder.mkdirs();
    }

    private static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(ServerUrls.baseUrl + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The trip 5's documents on the server, none before the first upload. */
    private static String documents() throws Exception {
        try {
            return get("/5/documents");
        } catch (java.io.FileNotFoundException none) {
            return "";
        }
    }

    private Fragment shownIn(androidx.fragment.app.FragmentManager fm, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return fm.findFragmentByTag(tag);
    }

    @Test
    public void theViewerShowsAPdfAndSharesACopy() throws Exception {
        Files.write(new File(folder, "ticket.pdf").toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        DocumentDialog.showDocumentDialog(-1, null, 9, "Ticket", "https://cdn.example/ticket.pdf", folder.getPath(), "ticket.pdf",
                false, false, false, false, activity.getSupportFragmentManager());
        DocumentDialog dialog = (DocumentDialog) shownIn(activity.getSupportFragmentManager(), DocumentDialog.class.getName());
        assertEquals(pdf.PdfViewerFragment.class,
                dialog.getChildFragmentManager().findFragmentById(R.id.fragment_container_document).getClass());

        dialog.getView().findViewById(R.id.waitingShareBtn).performClick();
        Intent chooser = TripStartTest.nextStarted(activity);
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT) != null ? chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("application/pdf", shared.getType());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(folder, "temp/ticket.pdf").isFile());
    }

    @Test
    public void aDocumentThatTheAppDoesNotShowOpensInAnotherAppThroughItsFileProvider() throws Exception {
        Files.write(new File(folder, "plan.docx").toPath(), new byte[] {1, 2, 3});
        DocumentDialog.showDocumentDialog(-1, null, 9, "Plan", "plan.docx", folder.getPath(), "plan.docx",
                false, false, false, false, activity.getSupportFragmentManager());
        DocumentDialog dialog = (DocumentDialog) shownIn(activity.getSupportFragmentManager(), DocumentDialog.class.getName());
        dialog.getChildFragmentManager().findFragmentById(R.id.fragment_container_document).getView().performClick();

        Intent opened = TripStartTest.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content", opened.getData().getScheme());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void anEncryptedDocumentShowsTheCardThatTheServerGives() throws Exception {
        activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putInt("guide_id", 5).commit();
        start.SignedIn.as(activity, 7, "tok-7", "Ann", "Rossi");
        HttpURLConnection put = (HttpURLConnection) new URL(ServerUrls.baseUrl + "/v1/guides/5/segments/flight/3/vcc").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write("card 4111".getBytes(StandardCharsets.UTF_8));
        assertTrue(put.getResponseCode() < 300);

        DocumentDialog.showDocumentDialog(3, "flight", 9, "Card", "https://cdn.example/card.pdf", folder.getPath(), "card.pdf",
                true, false, false, false, activity.getSupportFragmentManager());
        DocumentDialog dialog = (DocumentDialog) shownIn(activity.getSupportFragmentManager(), DocumentDialog.class.getName());
        Fragment viewer = null;
        for (int i = 0; i < 60 && viewer == null; i++) {
            settle(50);
            viewer = dialog.getChildFragmentManager().findFragmentById(R.id.fragment_container_document);
        }

        assertEquals(pdf.PdfViewerFragment.class, viewer.getClass());
    }

    @Test
    public void anEncryptedDocumentWithoutACardOnTheServerShowsTheAlert() throws Exception {
        DocumentDialog.showDocumentDialog(3, "flight", 9, "Card", "https://cdn.example/card.pdf", folder.getPath(), "card.pdf",
                true, false, false, false, activity.getSupportFragmentManager());
        DocumentDialog dialog = (DocumentDialog) shownIn(activity.getSupportFragmentManager(), DocumentDialog.class.getName());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.waitingShareBtn).getVisibility());
        for (int i = 0; i < 60 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            settle(50);
        }

        assertEquals(activity.getString(R.string.No_virtual_credit_card_available__),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(null, dialog.getChildFragmentManager().findFragmentById(R.id.fragment_container_document));
    }

    private CreateDocumentDialog importing(String name) throws Exception {
        File picked = new File(activity.getCacheDir(), name);
        Files.write(picked.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        CreateDocumentDialog dialog = new CreateDocumentDialog();
        Bundle args = new Bundle();
        args.putString("uriUrl", Uri.fromFile(picked).toString());
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "create");
        settle(300);
        return dialog;
    }

    @Test
    public void aPickedFileIsNamedAndUploadedAndAnEmptyNameCannotBeCreated() throws Exception {
        activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putInt("guide_id", 5).commit();
        start.SignedIn.as(activity, 7, "tok-7", "Ann", "Rossi");
        // the CMS host is one that the app's clients send to the server of guides.server
        String cms = ServerUrls.CMS_HOST;
        ServerUrls.CMS_HOST = "cms.example";
        CreateDocumentDialog dialog = importing("visa.pdf");
        View create = dialog.getView().findViewById(R.id.createWaitingBtn);
        assertEquals("visa", dialog.fileNameField.getText().toString());

        dialog.fileNameField.setText(" ");
        assertFalse(create.isEnabled());
        dialog.fileNameField.setText("Visa");
        assertTrue(create.isEnabled());
        create.performClick();
        for (int i = 0; i < 100 && !documents().contains("Visa"); i++) {
            settle(50);
        }

        ServerUrls.CMS_HOST = cms;
        assertTrue(documents().contains("Visa"));
    }

    @Test
    public void aFileOfNoKnownTypeIsRefusedWithItsMessage() throws Exception {
        CreateDocumentDialog dialog = importing("notes");
        dialog.fileNameField.setText("Notes");
        dialog.getView().findViewById(R.id.createWaitingBtn).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            settle(50);
        }

        assertEquals(activity.getString(R.string.no_extension_found, "notes", -490), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
    }
}
