package feedback;

import android.app.Activity;
import android.view.View;
import ui.ToastHelper;

/** Short messages: a toast on a screen, or a snackbar in a view. */
public final class Toasts {
    private Toasts() {
    }

    public static void show(int resId, Activity activity, int duration) {
        ToastHelper.showToast(resId, activity, duration);
    }

    public static void snack(View anchor, int resId) {
        Snackbars.show(anchor, resId);
    }
}
