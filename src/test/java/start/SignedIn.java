package start;

import android.content.Context;

import com.velbevik.view.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** A signed-in traveller for a test, kept where the sign-in keeps it (BaseActivity.SIGN_IN_PREFS). */
public final class SignedIn {
    private SignedIn() {
    }

    public static void as(Context context, int id, String token, String firstName, String lastName) {
        try {
            JSONObject traveler = new JSONObject().put("id", id).put("first_name", firstName).put("last_name", lastName);
            context.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE).edit()
                    .putString(BaseActivity.SIGN_IN_KEYS[0], String.valueOf(id))
                    .putString(BaseActivity.SIGN_IN_KEYS[1], token)
                    .putString(BaseActivity.SIGN_IN_KEYS[3], new JSONObject().put("traveler", traveler).toString())
                    .commit();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
