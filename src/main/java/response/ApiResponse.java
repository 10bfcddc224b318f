package response;

/** app.net.ApiResponse under the name that this package's callers import. */
public class ApiResponse extends app.net.ApiResponse {
    public ApiResponse() {
    }

    public ApiResponse(int status) {
        super(status);
    }
}
