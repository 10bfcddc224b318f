package tutorial;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

/** The one-time tutorial notes of the screens: each key is shown once. */
public final class Tutorials {
    static final String PREFS = "tutorials";

    private Tutorials() {
    }

    /** Shows the note of that key over the screen, unless it was shown before; answers whether it showed. */
    public static boolean show(String key, Fragment fragment) {
        Context context = fragment.getContext();
        if (key == null || context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(key, false)) {
            return false;
        }
        prefs.edit().putBoolean(key, true).apply();
        int res = context.getResources().getIdentifier("tutorial_" + key, "string", context.getPackageName());
        if (res != 0) {
            android.widget.Toast.makeText(context, res, android.widget.Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
