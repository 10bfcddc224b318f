package api;

/** response.ApiResponse under the name that this package's callers import. */
public class ApiResponse extends response.ApiResponse {
    public ApiResponse() {
    }

    public ApiResponse(int status) {
        super(status);
    }
}
