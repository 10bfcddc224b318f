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

    /**
     * Saves the file at a url that asks for the user's token: a 2xx answer gives the file's path
     * as its body, else the answer's status (0 when nothing answered).
     */
    public static app.net.ApiResponse save(String url, String token, String path) {
        app.net.ApiResponse result = new app.net.ApiResponse();
        try (Response response = HttpClients.create(60000L, 60000L)
                .newCall(Requests.builder(AppSettings.getUserAgent()).url(url).header("Authorization", token == null ? "" : token)
                        .tag("DL_DATA_QUERY").build()).execute()) {
            result.status = response.code();
            if (response.isSuccessful() && Utils.saveResponse(path, response)) {
                result.body = path;
            }
        } catch (Exception e) {
            Utils.logError(e, false);
        }
        return result;
    }
}
