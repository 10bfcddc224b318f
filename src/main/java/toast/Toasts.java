package toast;

import android.app.Activity;

/** Short messages as toasts. */
public final class Toasts {
    private Toasts() {
    }

    public static void show(int messageId, Activity activity, int duration) {
        messages.ToastHelper.show(messageId, activity, duration);
    }
}
