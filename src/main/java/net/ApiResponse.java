package net;

import java.net.HttpURLConnection;

/**
 * The answer of a server call: its HTTP status (or the app's own codes: 505 offline, 506 failed
 * while online, 508 called on the main thread, negative codes for requests not sent) and its body.
 * The other ApiResponse classes (app.net, response, api) are this class under the names that their
 * callers import.
 */
public class ApiResponse {
    /** 0 until a server has answered. */
    public int status;
    public Object body;

    public ApiResponse() {
    }

    public ApiResponse(int status) {
        this.status = status;
    }

    /** A 2xx status. */
    public boolean isOk() {
        return status >= HttpURLConnection.HTTP_OK && status < HttpURLConnection.HTTP_MULT_CHOICE;
    }

    public static boolean isSuccessful(ApiResponse r) {
        return r != null && r.isOk();
    }

    public static boolean isSuccess(ApiResponse r) {
        return isSuccessful(r);
    }

    public static boolean isOk(ApiResponse r) {
        return isSuccessful(r);
    }
}
