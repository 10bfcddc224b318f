package app.download;

/**
 * The hosts of the app's servers. They come from the setting "guides.server" (host and port, a
 * system property), which points them at the stub server on this machine; "localhost:8080" when unset.
 */
public final class ServerUrls {
    public static final String SETTING = "guides.server";
    public static final String host = System.getProperty(SETTING, "localhost:8080");
    public static final String CMS_HOST = host;
    public static final String baseUrl = "https://" + host;
    public static final String API_URL = baseUrl + "/api";

    private ServerUrls() {
    }
}
