package start;

import app.download.ServerUrls;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import stubserver.StubServer;

/**
 * The app's servers for a test: the stub server on 127.0.0.1 with the given state (state.json; null:
 * empty), with ServerUrls (its base and travel API) and the setting guides.server pointed at it; all
 * put back afterwards.
 */
public final class StubServers extends ExternalResource {
    private final String state;
    private final TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;
    private String savedBase;
    private String savedApi;

    public StubServers(String state) {
        this.state = state;
    }

    @Override
    protected void before() throws Throwable {
        folder.create();
        File dir = folder.newFolder();
        if (state != null) {
            Files.write(new File(dir, "state.json").toPath(), state.getBytes(StandardCharsets.UTF_8));
        }
        server = new StubServer(dir);
        savedBase = ServerUrls.baseUrl;
        savedApi = ServerUrls.API_URL;
        ServerUrls.baseUrl = "http://127.0.0.1:" + server.start(0);
        ServerUrls.API_URL = ServerUrls.baseUrl + "/api";
        System.setProperty(ServerUrls.SETTING, ServerUrls.baseUrl);
    }

    @Override
    protected void after() {
        System.clearProperty(ServerUrls.SETTING);
        ServerUrls.baseUrl = savedBase;
        ServerUrls.API_URL = savedApi;
        server.stop();
        folder.delete();
    }
}
