package app.cards;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import app.download.ServerUrls;
import app.storage.AppSettings;
import net.ApiResponse;

/** The account requests of the sign-in screens: password reset, booking import, token sign-in. */
public final class CardStyler {
    private CardStyler() {
    }

    /**
     * Asks the server to mail the account's sign-in information. @return 200 sent, 201 an error of
     * the account, -1 when the request failed, else the server's code (no account for the e-mail).
     */
    public static int requestPasswordReset(Context context, String email) {
        try {
            JSONObject body = new JSONObject().put("email", email);
            ApiResponse r = post("/user/request_user_password_reset", null, body);
            return r.status == 0 ? -1 : r.status;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Imports a booking into the user's trips. @return the server's code, -1 when it failed. */
    public static int importBooking(String login, String password, String firstName, String lastName, String bookingId,
                                    String email, String phone, String idType, Object extra, Object source,
                                    String agency, AppSettings db, Context context) {
        try {
            JSONObject body = new JSONObject()
                    .put("first_name", firstName)
                    .put("last_name", lastName)
                    .put(idType, bookingId);
            putIfSet(body, "login", login);
            putIfSet(body, "password", password);
            putIfSet(body, "email", email);
            putIfSet(body, "phone", phone);
            putIfSet(body, "agency", agency);
            ApiResponse r = post("/v1/bookings/import", core.ApiBase.getUserToken(context), body);
            return r.status == 0 ? -1 : r.status;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Signs in with the token of the identity provider. @return the server's code, -1 when it failed. */
    public static int loginWithOktaToken(String token, String source, Activity activity) {
        try {
            JSONObject body = new JSONObject().put("token", token).put("source", source);
            ApiResponse r = post("/v1/travelers/okta_login", null, body);
            auth.LoginHandler.keep(r, activity);
            return r.status == 0 ? -1 : r.status;
        } catch (Exception e) {
            return -1;
        }
    }

    private static void putIfSet(JSONObject body, String key, String value) throws JSONException {
        if (value != null && !value.isEmpty()) {
            body.put(key, value);
        }
    }

    private static ApiResponse post(String path, String token, JSONObject body) throws java.io.IOException {
        return ApiClient.postWithBody("POST", ServerUrls.baseUrl + path, token, body.toString(), true, System.getProperty("http.agent", "guides"));
    }
}
