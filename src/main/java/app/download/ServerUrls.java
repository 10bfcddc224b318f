package app.download;

/**
 * The app's servers. Every name here comes from one setting, the system property "guides.server"
 * (a base URL such as "https://localhost:8443"), so that a run can point the app at a server on
 * this machine; without it they name https://localhost.
 */
public final class ServerUrls {
    private ServerUrls() {
    }

    /** The base URL of the servers; the web pages that the app links to (shared trips) too. */
    public static String baseUrl = System.getProperty("guides.server", "https://localhost").replaceAll("/+$", "");
    /** The CMS host, host[:port] (trips, expenses, activities, transports, documents, accommodations). */
    public static String host = baseUrl.replaceFirst("^[a-z]+://", "");
    public static String CMS_HOST = host;
    /** The base URL of the legacy travel API (get_voyage and the like). */
    public static String API_URL = baseUrl + "/api";

    public static final String SETTING = "guides.server";
}
