package http;

import app.download.FileDownloader;

import okhttp3.OkHttpClient;

/** The download code's HTTP clients: the app's shared client with other timeouts. */
public final class HttpClients {
    private HttpClients() {
    }

    public static OkHttpClient create(long connectTimeoutMillis, long readTimeoutMillis) {
        return FileDownloader.INSTANCE.createClientWithTimeouts(connectTimeoutMillis, readTimeoutMillis);
    }

    /** Cancels every queued and running call of the shared client. */
    public static void cancelAll() {
        FileDownloader.INSTANCE.getClient().dispatcher().cancelAll();
    }
}
