package net;

import okhttp3.MediaType;
import okhttp3.Request;

/** Requests of the app's servers. */
public final class Requests {
    public static final MediaType DEFAULT_TYPE = MediaType.get("application/json; charset=utf-8");

    private Requests() {
    }

    public static Request.Builder builder(String userAgent) {
        return new Request.Builder().header("User-Agent", userAgent);
    }
}
