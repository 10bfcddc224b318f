package navigation;

import android.app.Activity;

import launchers.ActivityLauncher;

/** Opens a screen of the app from another (launchers.ActivityLauncher does it). */
public final class Navigator {
    private Navigator() {
    }

    public static void open(Activity from, Class<? extends Activity> screen, boolean finishCurrent) {
        ActivityLauncher.start(from, screen, finishCurrent);
    }
}
