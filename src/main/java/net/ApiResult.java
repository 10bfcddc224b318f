package net;

/** A server answer whose body its callers read as data. */
public class ApiResult extends ApiResponse {
    public ApiResult() {
    }

    public ApiResult(int status, Object body) {
        super(status, body);
    }

    public Object getData() {
        return body;
    }

    public void setData(Object data) {
        body = data;
    }

    public static boolean isSuccessful(ApiResponse r) {
        return ApiResponse.isSuccessful(r);
    }

    /** The answer under this name (null stays null). */
    public static ApiResult of(ApiResponse r) {
        return r == null ? null : r instanceof ApiResult ? (ApiResult) r : new ApiResult(r.status, r.body);
    }
}
