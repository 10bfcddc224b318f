package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.velbevik.view.BaseActivity;

import app.security.PrefsCipher;
import app.util3.SwitchableTask;

/**
 * The sign-in preferences: putString stores a value as the launcher and the sign-out read it;
 * delegate is the encrypted-preference task (SwitchableTask kind 13) over the same file, whose
 * cipher's secret is the app's package name.
 */
public final class SharedPrefs {
    public final SharedPreferences preferences;
    public final SwitchableTask delegate;

    public SharedPrefs(SharedPreferences preferences, PrefsCipher cipher) {
        this.preferences = preferences;
        this.delegate = new SwitchableTask(preferences, cipher);
    }

    public static SharedPrefs getInstance(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE);
        return new SharedPrefs(preferences, new PrefsCipher(context.getPackageName()));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
