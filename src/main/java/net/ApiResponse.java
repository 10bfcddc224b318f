package net;

/** A server's answer: its HTTP status and body. */
public class ApiResponse {
    public final int code;
    public final Object body;

    public ApiResponse(int code, Object body) {
        this.code = code;
        this.body = body;
    }

    public static boolean isSuccessful(ApiResponse response) {
        return response != null && response.code >= 200 && response.code < 300;
    }

    public int status;
}
