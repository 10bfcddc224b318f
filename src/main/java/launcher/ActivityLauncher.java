package launcher;

import android.app.Activity;
import android.content.Intent;

/** Opens the app's screens. */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /** Opens the screen of the intent; with finishCurrent the screen that opens it closes. */
    public static void launch(Activity activity, Intent intent, boolean finishCurrent) {
        activity.startActivity(intent);
        if (finishCurrent) {
            activity.finish();
        }
    }
}
