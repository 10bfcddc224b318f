package toast;

import android.app.Activity;
import android.view.View;

/** The short messages that this package's callers show: ui.ToastHelper and app.snack.SnackbarHelper do the work. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(int resId, Activity activity, int duration) {
        ui.ToastHelper.showToast(resId, activity, duration);
    }

    /** A message shown over the given view of the screen. */
    public static void showMessage(View view, int resId) {
        app.snack.SnackbarHelper.show(view, resId);
    }
}
