package config;

import app.download.ServerUrls;

/** The host of the app's travel API (ServerUrls'). */
public final class ApiConfig {
    public static String host = ServerUrls.host;

    private ApiConfig() {
    }
}
