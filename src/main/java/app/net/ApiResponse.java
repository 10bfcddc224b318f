package app.net;

/** net.ApiResponse under the name that this package's callers import. */
public class ApiResponse extends net.ApiResponse {
    public ApiResponse() {
    }

    public ApiResponse(int status) {
        super(status);
    }
}
