package a7;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import u5.WaitingTaskCallback;

/** Runs the app's server requests on the calling thread. */
public final class ApiBase {
    /** The answer of a request: its body, or the error that stopped it. */
    public static final class Response {
        public Object body;
        public Object error;
    }

    private ApiBase() {
    }

    /** GETs the request's URL: the body of a 2xx answer, else an error. */
    public static Response requestSync(WaitingTaskCallback task) {
        Response response = new Response();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.url()).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    response.error = new java.io.IOException("HTTP " + code);
                    return response;
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    response.body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            response.error = e;
        }
        return response;
    }

    /** The Authorization value of the signed-in traveller's requests ("" when signed out). */
    public static String authHeader(android.content.Context context) {
        return core.ApiBase.getUserToken(context);
    }
}
