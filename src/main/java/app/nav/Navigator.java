package app.nav;

import android.app.Activity;
import android.content.Intent;

import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;

/** Moves between the app's main screens. */
public final class Navigator {
    private Navigator() {
    }

    /** Opens the browser map's route (its own action). */
    public static void showRoute(BaseGuideBrowserMapActivity activity) {
        activity.onActionClicked();
    }

    /**
     * Goes back to the home screen (BaseMainActivity, started by name: it comes with the screens of
     * the trip), the screens above it closed; the new home screen is fresh when asked.
     */
    public static void openHome(Activity activity, boolean fresh) {
        Intent intent = new Intent().setClassName(activity, "com.velbevik.view.BaseMainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | (fresh ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_SINGLE_TOP));
        activity.startActivity(intent);
    }
}
