package messages;

import android.app.Activity;
import android.widget.Toast;

/** Shows a message as a toast while its activity is there. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(int messageId, Activity activity, int duration) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> Toast.makeText(activity, messageId, duration).show());
        }
    }
}
