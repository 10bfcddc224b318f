package net;

import java.net.HttpURLConnection;

/**
 * The answer of a server call: its HTTP status (or the app's own codes: 505 offline, 506 failed
 * while online, 508 called on the main thread, negative codes for requests not sent) and its body.
 * The other ApiResponse classes (app.net, response, api, app.network) are this class under the
 * names that their callers import.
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

    public ApiResponse(int status, Object body) {
        this.status = status;
        this.body = body;
    }

    /** A 2xx status. */
    public boolean isOk() {
        return status >= HttpURLConnection.HTTP_OK && status < HttpURLConnection.HTTP_MULT_CHOICE;
    }

    public static boolean isSuccessful(ApiResponse r) {
        return r != null && r.isOk();
    }

    /** The call answered 2xx. */
    public boolean isSuccess() {
        return isOk();
    }

    public static boolean isSuccess(ApiResponse r) {
        return isSuccessful(r);
    }

    public static boolean isOk(ApiResponse r) {
        return isSuccessful(r);
    }

    /** Answered 201 Created. */
    public static boolean isCreated(ApiResponse r) {
        return hasCode(HttpURLConnection.HTTP_CREATED, r);
    }

    public static boolean hasCode(int code, ApiResponse r) {
        return r != null && r.status == code;
    }

    /** A failed answer whose body says why. */
    public static boolean hasErrorMessage(ApiResponse r) {
        return r != null && !r.isOk() && r.body instanceof String && !((String) r.body).isEmpty();
    }

    /** The "message" (or "error") of a JSON body, else the body's text; "" without a body. */
    public String getMessage() {
        if (body instanceof String && ((String) body).trim().startsWith("{")) {
            try {
                org.json.JSONObject json = new org.json.JSONObject((String) body);
                return json.optString("message", json.optString("error", (String) body));
            } catch (org.json.JSONException ignored) {
            }
        }
        return body == null ? "" : body.toString();
    }

    public boolean isJsonObject() {
        return body instanceof org.json.JSONObject;
    }

    /** The status under the name that the Kotlin callers use (code). */
    public int getCode() {
        return status;
    }

    public void setCode(int code) {
        this.status = code;
    }

    /** The body under the name that the Kotlin callers use (data). */
    public Object getData() {
        return body;
    }

    public void setData(Object data) {
        this.body = data;
    }
}
