package pw;

import androidx.fragment.app.FragmentManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.download.ServerUrls;
import executor.BackgroundExecutor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a JSON body to the app's API (ServerUrls.API_URL + path) with the caller's headers, off the
 * main thread; the answer is not read. With onlyOnce, a body already sent in this process is not
 * sent again.
 */
public final class HttpClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Set<String> SENT = Collections.synchronizedSet(new HashSet<>());

    private HttpClient() {
    }

    /**
     * Only the body, post (POST, else PUT), path, headers and onlyOnce steer the request; the title,
     * file, cache, progress, kind, retry, silent and listener arguments of the call form are not used
     * by it, nor is the fragment manager.
     */
    public static void request(int titleRes, String body, boolean post, String path, Object fileName, int cacheTime,
                               boolean showProgress, int kind, boolean retry, boolean silent, Object listener,
                               Map<String, String> headers, boolean onlyOnce, FragmentManager fragmentManager) {
        if (body == null || (onlyOnce && !SENT.add(body))) {
            return;
        }
        Request.Builder builder = new Request.Builder().url(ServerUrls.API_URL + (path == null ? "" : path));
        RequestBody requestBody = RequestBody.create(body, JSON);
        builder = post ? builder.post(requestBody) : builder.put(requestBody);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue() == null ? "" : header.getValue());
            }
        }
        Request request = builder.build();
        BackgroundExecutor.execute(() -> {
            try (Response ignored = http.HttpClients.create(15000, 30000).newCall(request).execute()) {
                // sent; nothing to read
            } catch (Exception e) {
                if (onlyOnce) {
                    SENT.remove(body);
                }
            }
        });
    }
}
