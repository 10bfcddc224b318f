package launchers;

import android.app.Activity;
import android.content.Intent;

/** Opens a screen of the app from another; the first is closed when finishCurrent is true. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Activity from, Class<? extends Activity> screen, boolean finishCurrent) {
        from.startActivity(new Intent(from, screen));
        if (finishCurrent) {
            from.finish();
        }
    }
}
