package app.network;

/** api.ApiResponse under the name that this package's callers import. */
public class ApiResponse extends api.ApiResponse {
    public ApiResponse() {
    }

    public ApiResponse(int status) {
        super(status);
    }
}
