package ui;

import android.app.Activity;
import android.widget.Toast;

/** Short messages on screen. */
public final class ToastHelper {
    private ToastHelper() {
    }

    /** Shows the string for the duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void showToast(int resId, Activity activity, int duration) {
        Toast.makeText(activity, resId, duration).show();
    }
}
