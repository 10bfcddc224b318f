package navigation;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public final class NavigationHelper {

    private NavigationHelper() {
    }

    /**
     * Whether the screen may still navigate: its activity is neither finishing nor destroyed and
     * its fragments have not saved their state.
     */
    public static boolean isNavigationActive(FragmentManager fragmentManager, Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && fragmentManager != null && !fragmentManager.isStateSaved();
    }

    /** Opens the screen of that class; with finish, the screen that asks closes. */
    public static void startActivity(Activity from, Class<? extends Activity> screen, boolean finish) {
        if (from == null || from.isFinishing()) {
            return;
        }
        from.startActivity(new android.content.Intent(from, screen));
        if (finish) {
            from.finish();
        }
    }
}
