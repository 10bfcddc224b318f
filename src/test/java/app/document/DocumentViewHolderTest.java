package app.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ServerUrls;

import com.tripmasters.guides.R;

import entities.DocumentItem;

import com.velbevik.view.travel.TripStartTest;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.StubServers;

/** The rows of the documents' list: a tap opens the document, download fetches and opens it, delete takes it off. */
@RunWith(RobolectricTestRunner.class)
public class DocumentViewHolderTest {
    @Rule public StubServers servers = new StubServers("{\"travelers\": [{\"id\": 7, \"token\": \"tok-7\"}]}");

    private FragmentActivity activity;
    private DocumentListFragment list;
    private File folder;

    @Before
    public void setUp() throws ReflectiveOperationException {
        common.FileProviderTest.forgetRoots();
        activity = Robolectric.setupActivity(FragmentActivity.class);
        TripStartTest.online(activity);
        start.SignedIn.as(activity, 7, "tok-7", "Ann", "Rossi");
        folder = new File(activity.getFilesDir(), "documents");
        folder.mkdirs();
        list = new DocumentListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        common.FileProviderTest.forgetRoots();
    }

    private static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list shows the document in its one row. */
    private DocumentViewHolder row(int id, String url, boolean processing) {
        DocumentItem item = new DocumentItem();
        item.id = id;
        item.fileName = "Ticket";
        item.description = "Train to Rome";
        item.url = url;
        item.location = folder.getPath();
        item.localName = "ticket.pdf";
        item.creatorId = 7;
        item.isProcessing = processing;
        list.documents.add(item);
        list.adapter.notifyDataSetChanged();
        RecyclerView view = (RecyclerView) list.getView();
        view.measure(1000, 1000);
        view.layout(0, 0, 1000, 1000);
        DocumentViewHolder holder = (DocumentViewHolder) view.findViewHolderForAdapterPosition(0);
        assertEquals("Ticket", ((android.widget.TextView) holder.itemView.findViewById(R.id.nameTV)).getText().toString());
        return holder;
    }


    @Test
    public void aTapOnTheRowOpensTheDocument() throws Exception {
        Files.write(new File(folder, "ticket.pdf").toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        row(9, "https://cdn.example/ticket.pdf", false).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DocumentDialog dialog = (DocumentDialog) list.getChildFragmentManager().findFragmentByTag(DocumentDialog.class.getName());
        assertNotNull(dialog);
        assertEquals(pdf.PdfViewerFragment.class,
                dialog.getChildFragmentManager().findFragmentById(R.id.fragment_container_document).getClass());
    }

    @Test
    public void downloadFetchesAMissingFileFromTheServerAndOpensThePdf() throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(ServerUrls.baseUrl + "/docs/ticket.pdf").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write("%PDF-1.4 ticket".getBytes(StandardCharsets.UTF_8));
        assertTrue(put.getResponseCode() < 300);
        DocumentViewHolder holder = row(9, ServerUrls.baseUrl + "/docs/ticket.pdf", false);
        View download = holder.itemView.findViewById(R.id.waitingDownloadBtn);
        assertEquals(View.VISIBLE, download.getVisibility());

        download.performClick();
        Intent view = TripStartTest.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("%PDF-1.4 ticket", new String(Files.readAllBytes(new File(folder, "ticket.pdf").toPath()), StandardCharsets.UTF_8));

        // now that the file is there, it opens at once
        download.performClick();
        assertEquals(Intent.ACTION_VIEW, TripStartTest.nextStarted(activity).getAction());
    }

    @Test
    public void deleteTakesTheFileAndTheRowOff() throws Exception {
        File file = new File(folder, "ticket.pdf");
        Files.write(file.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        DocumentViewHolder holder = row(9, "https://cdn.example/ticket.pdf", false);
        View delete = holder.itemView.findViewById(R.id.waitingDeleteBtn);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        for (int i = 0; i < 100 && !list.documents.isEmpty(); i++) {
            settle(50);
        }
        assertTrue(list.documents.isEmpty());
        assertEquals(0, list.adapter.getItemCount());
        assertFalse(file.exists());
    }
}
