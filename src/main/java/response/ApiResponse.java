package response;

/** app.net.ApiResponse under the name that this package's callers import. */
public class ApiResponse extends app.net.ApiResponse {
    public ApiResponse() {
    }

    public ApiResponse(int status) {
        super(status);
    }

    /** A new response with this one's status and body, so changes to it leave this one as it is. */
    public ApiResponse copy() {
        ApiResponse c = new ApiResponse(status);
        c.body = body;
        return c;
    }

    /** A response that came back with a body to read. */
    public static boolean hasResponse(ApiResponse r) {
        return r != null && r.body != null;
    }

    /** A successful response that carries a body. */
    public static boolean hasData(ApiResponse r) {
        return r != null && r.isOk() && r.body != null;
    }
}
