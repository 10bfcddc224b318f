package net;

/** A server's answer: its HTTP status and its body (text, JSON or a file path, by request). */
public class ApiResponse {
    public int status;
    public Object body;

    /** A response that came (not null) with a 2xx status. */
    public static boolean isSuccessful(ApiResponse response) {
        return response != null && response.status >= 200 && response.status < 300;
    }
}
