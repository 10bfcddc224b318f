package launch;

import android.app.Activity;
import android.content.Intent;

/** Opens and closes screens. */
public final class Launcher {
    private Launcher() {
    }

    /** Opens the screen; with finish set, the current one closes. */
    public static void start(Activity from, Class<? extends Activity> screen, boolean finish) {
        if (from == null || from.isFinishing()) {
            return;
        }
        from.startActivity(new Intent(from, screen));
        if (finish) {
            from.finish();
        }
    }

    /** Closes the screen with a positive result. */
    public static void close(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
