package api;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.HeaderPair;
import net.PartList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The app's HTTP calls, over one OkHttp client. The token goes in the Authorization header, the
 * user agent in User-Agent; the answer comes back as an ApiResponse with the status and, when
 * asked for, the body text.
 */
public final class ApiClient {
    private ApiClient() {
    }

    public static final MediaType mediaType = MediaType.get("application/json; charset=utf-8");

    static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(hosts.ServerHosts.INTERCEPTOR)
            .build();

    public static Request.Builder newRequestBuilder(String userAgent) {
        return new Request.Builder().header("User-Agent", userAgent);
    }

    /** Whether the URL answers with a success status. */
    public static boolean checkUrl(String url, String userAgent) throws IOException {
        try (Response response = client.newCall(newRequestBuilder(userAgent).url(url).head().build()).execute()) {
            return response.isSuccessful();
        }
    }

    /** Posts the encoded parameters of the travel API and returns its answer. */
    public static ApiResponse get(String url, String params, String userAgent) throws IOException {
        Request request = newRequestBuilder(userAgent).url(url)
                .post(RequestBody.create(params, MediaType.get("text/plain; charset=utf-8"))).build();
        return call(request, true);
    }

    /** Posts the parts as a multipart form, with the given header. */
    public static ApiResponse execute(String url, HeaderPair header, PartList parts, boolean readBody, String userAgent) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (MultipartBody.Part part : parts) {
            body.addPart(part);
        }
        Request.Builder builder = newRequestBuilder(userAgent).url(url).post(body.build());
        if (header != null && header.value != null) {
            builder.header(header.name, header.value);
        }
        return call(builder.build(), readBody);
    }

    /**
     * A call with the given method; a non-empty body goes as JSON (GET and DELETE send none).
     */
    public static ApiResponse postWithBody(String method, String url, String token, String body, boolean readBody, String userAgent) throws IOException {
        boolean noBody = body == null || body.isEmpty() || "GET".equals(method) || "HEAD".equals(method);
        RequestBody requestBody = noBody ? ("GET".equals(method) || "HEAD".equals(method) || "DELETE".equals(method) ? null : RequestBody.create("", mediaType))
                : RequestBody.create(body, mediaType);
        Request.Builder builder = newRequestBuilder(userAgent).url(url).method(method, requestBody);
        if (token != null && !token.isEmpty()) {
            builder.header("Authorization", token);
        }
        return call(builder.build(), readBody);
    }

    /** A GET of the URL, or a POST of the JSON body when there is one. */
    public static ApiResponse postJsonBody(String url, String token, String userAgent, JSONObject body) throws IOException {
        return postWithBody(body == null ? "GET" : "POST", url, token, body == null ? "" : body.toString(), true, userAgent);
    }

    /** A call of the request on the app's client. */
    public static okhttp3.Call newCall(Request request) {
        return client.newCall(request);
    }

    private static ApiResponse call(Request request, boolean readBody) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            // The last name of the family, so that the answer passes under every name of it.
            ApiResponse result = new app.network.ApiResponse(response.code());
            if (readBody && response.body() != null) {
                result.body = response.body().string();
            }
            return result;
        }
    }
}
