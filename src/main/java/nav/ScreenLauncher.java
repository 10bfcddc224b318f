package nav;

import android.app.Activity;
import android.content.Intent;

/** Opens the app's start screen again. */
public final class ScreenLauncher {
    private ScreenLauncher() {
    }

    /** Starts the app's launcher screen; with clearTask the screens open now are closed. */
    public static void launch(Activity activity, boolean clearTask) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
    }
}
