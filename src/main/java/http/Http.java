package http;

import android.content.Context;
import api.ApiClient;
import java.io.IOException;
import net.ApiResult;
import network.NetworkState;

/** One call of the travel API with the user's token and a JSON body. */
public final class Http {
    public static final int OFFLINE = 505;
    public static final int FAILED_ONLINE = 506;

    private Http() {
    }

    /** 505 when offline, 506 when the call failed while online. */
    public static ApiResult request(String method, String url, String token, Object json, boolean readBody, Context context) {
        try {
            return ApiResult.of(ApiClient.postWithBody(method, url, token, json == null ? null : json.toString(), readBody, userAgent()));
        } catch (IOException e) {
            return new ApiResult(context != null && !NetworkState.isConnected(context) ? OFFLINE : FAILED_ONLINE, null);
        }
    }

    static String userAgent() {
        return "guides-android";
    }
}
