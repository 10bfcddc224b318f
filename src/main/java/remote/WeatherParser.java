package remote;

import android.content.Context;

import org.json.JSONObject;

import api.ApiClient;
import app.download.ServerUrls;
import response.ApiResponse;

/**
 * The sign-in requests of the e-mail and password form: login answers the user's auth_data (uuid,
 * user_auth_token), authenticate answers the user's guides. Null when the request failed.
 */
public final class WeatherParser {
    private WeatherParser() {
    }

    public static ApiResponse login(Context context, String email, String password) {
        try {
            JSONObject body = new JSONObject().put("email", email).put("password", password);
            return post("/v1/travelers/login", null, body);
        } catch (Exception e) {
            return null;
        }
    }

    public static ApiResponse authenticate(Context context, String token, String uuid) {
        try {
            return post("/v1/travelers/authenticate", token,
                    new JSONObject().put("uuid", uuid).put("user_auth_token", token));
        } catch (Exception e) {
            return null;
        }
    }

    private static ApiResponse post(String path, String token, JSONObject body) throws java.io.IOException {
        net.ApiResponse r = ApiClient.postWithBody("POST", ServerUrls.baseUrl + path, token, body.toString(), true,
                System.getProperty("http.agent", "guides"));
        ApiResponse answer = new ApiResponse(r.status);
        answer.body = r.body;
        return answer;
    }
}
