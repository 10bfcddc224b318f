package nav;

import android.app.Activity;
import android.content.Intent;

/** Opening and closing screens. */
public final class IntentHelper {
    private IntentHelper() {
    }

    /** Opens the screen; finish also closes the one that opens it. */
    public static void start(Activity activity, Intent intent, boolean finish) {
        if (activity == null) {
            return;
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /** Closes the screen with RESULT_OK when ok, else RESULT_CANCELED. */
    public static void finishWithResult(Activity activity, boolean ok) {
        activity.setResult(ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }
}
