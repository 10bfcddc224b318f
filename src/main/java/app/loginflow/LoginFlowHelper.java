package app.loginflow;

import android.app.Activity;
import android.widget.Toast;

import com.tripmasters.guides.R;

import net.ApiResponse;

/** The steps of the sign-in that several login screens share. */
public final class LoginFlowHelper {
    private LoginFlowHelper() {
    }

    /** The server asks for the password of this login: the screen now shows its field. */
    public static void onPasswordRequired(Activity activity) {
        if (activity != null) {
            activity.setTitle(R.string.Log_in);
        }
    }

    /** Tells why the sign-in failed: the server's message, else the connection error. */
    public static void handleError(ApiResponse result, String login, Activity activity) {
        if (activity == null) return;
        String message = ApiResponse.hasErrorMessage(result) ? result.getMessage()
                : activity.getString(R.string.An_error_has_occured__please_try_later);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
