package launch;

import android.app.Activity;
import android.content.Intent;

import launcher.ActivityLauncher;

/** Opens a screen, closing the current one when asked (launcher.ActivityLauncher does it). */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    public static void start(Activity activity, Intent intent, boolean finishCurrent) {
        ActivityLauncher.launch(activity, intent, finishCurrent);
    }
}
