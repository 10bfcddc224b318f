package guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.ApiResponse;

/** The journal's PDF is saved with the user's token; a refusal saves nothing. */
@RunWith(RobolectricTestRunner.class)
public class FileFetchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savesTheFileWithTheTokenAndGivesItsPathOrTheRefusal() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("%PDF-1"));
            server.enqueue(new MockResponse().setResponseCode(403));
            String path = new File(folder.getRoot(), "journals/5.pdf").getPath();

            ApiResponse saved = FileFetch.save(server.url("/pdf").toString(), "tok", path);
            assertEquals(path, saved.body);
            assertEquals("%PDF-1", new String(Files.readAllBytes(new File(path).toPath())));
            assertEquals("tok", server.takeRequest().getHeader("Authorization"));

            ApiResponse refused = FileFetch.save(server.url("/pdf").toString(), "tok", path + "2");
            assertEquals(403, refused.status);
            assertNull(refused.body);
        }
    }
}
