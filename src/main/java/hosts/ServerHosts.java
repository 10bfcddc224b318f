package hosts;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The setting that points the app's servers at another machine: the system property
 * "guides.server" (or the environment variable GUIDES_SERVER), a base such as
 * http://127.0.0.1:8080. When it is set, requests to the hosts that the code names (under
 * .example, the flight schedules' api.flightstats.com and the connectivity probe's www.google.com)
 * go to that base, path and query
 * kept; when it is not, they go where they were sent.
 */
public final class ServerHosts implements Interceptor {
    public static final ServerHosts INTERCEPTOR = new ServerHosts();

    private ServerHosts() {
    }

    public static HttpUrl base() {
        String value = System.getProperty("guides.server");
        if (value == null || value.isEmpty()) {
            value = System.getenv("GUIDES_SERVER");
        }
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }

    /** url as the setting sends it. */
    public static HttpUrl resolve(HttpUrl url) {
        HttpUrl base = base();
        if (base == null || !(url.host().endsWith(".example") || url.host().equals("api.flightstats.com")
                || url.host().equals("www.google.com"))) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = resolve(request.url());
        return chain.proceed(url == request.url() ? request : request.newBuilder().url(url).build());
    }
}
