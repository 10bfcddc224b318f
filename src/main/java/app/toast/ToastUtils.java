package app.toast;

import android.view.View;

import app.snack.SnackbarHelper;

/** Short messages shown over a screen's view. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(View view, int textRes) {
        SnackbarHelper.show(view, textRes);
    }
}
