package auth;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;
import com.velbevik.view.BaseActivity;
import com.velbevik.view.component.EditTextFrameLayout;

import org.json.JSONObject;

import response.ApiResponse;
import ui.ViewUtils;
import util.StringUtils;

/**
 * Ends an e-mail and password sign-in: an accepted one stores the user's sign-in values (user id,
 * token and the answer) and opens the main screen; a refused one shows the server's
 * result.message on the e-mail field (or says to try later), and a request that got no answer
 * says that there is no connection.
 */
public final class LoginHandler {
    private LoginHandler() {
    }

    /** Stores the sign-in values of an accepted sign-in (auth_data: uuid, user_auth_token); false for any other answer. */
    public static boolean keep(net.ApiResponse result, android.content.Context context) {
        JSONObject answer = result == null || !result.isOk() || !(result.body instanceof String) ? null : StringUtils.parseJson((String) result.body);
        JSONObject auth = answer == null ? null : answer.optJSONObject("auth_data");
        if (auth == null) {
            return false;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, android.content.Context.MODE_PRIVATE).edit();
        editor.putString(BaseActivity.SIGN_IN_KEYS[0], auth.optString("uuid"));
        editor.putString(BaseActivity.SIGN_IN_KEYS[1], auth.optString("user_auth_token"));
        editor.putString(BaseActivity.SIGN_IN_KEYS[3], (String) result.body);
        editor.apply();
        return true;
    }

    public static void handleResult(ApiResponse result, View[] views, FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (result == null || result.body == null) {
            Toast.makeText(activity, R.string.You_are_not_connected_to_the_Internet, Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject answer = StringUtils.parseJson((String) result.body);
        if (keep(result, activity)) {
            ViewUtils.openMainScreen(activity);
            return;
        }
        JSONObject resultObject = answer == null ? null : answer.optJSONObject("result");
        String message = resultObject == null ? "" : resultObject.optString("message");
        if (message.isEmpty()) {
            message = activity.getString(R.string.An_error_has_occured__please_try_later);
        }
        if (views != null && views.length > 0 && views[0] instanceof EditTextFrameLayout) {
            ((EditTextFrameLayout) views[0]).setError(message);
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
