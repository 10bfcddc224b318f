package guides;

import common.Utils;
import http.HttpClients;
import net.Requests;
import okhttp3.Response;
import runtime.AppSettings;

/** Saves the file at a url. */
public final class FileFetch {
    private FileFetch() {
    }

    public static boolean save(String url, String path) {
        try (Response response = HttpClients.create(60000L, 60000L)
                .newCall(Requests.builder(AppSettings.getUserAgent()).url(url).tag("DL_DATA_QUERY").build()).execute()) {
            return Utils.saveResponse(path, response);
        } catch (Exception e) {
            Utils.logError(e, false);
            return false;
        }
    }
}
