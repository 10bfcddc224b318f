package app.download;

/**
 * The app's servers. Every name here comes from one setting, the system property
 * "guides.server" (host[:port]), so that a run can point the app at a server on this machine;
 * without it they name "localhost".
 */
public final class ServerUrls {
    private ServerUrls() {
    }

    /** The CMS host (trips, expenses, activities, transports, documents, accommodations). */
    public static String host = System.getProperty("guides.server", "localhost");
    public static String CMS_HOST = host;
    /** The base URL of the legacy travel API (get_voyage and the like). */
    public static String API_URL = "https://" + host + "/api";
    /** The base URL of the web pages that the app links to (shared trips). */
    public static String baseUrl = "https://" + host;
}
