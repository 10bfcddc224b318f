package sd;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Views of the app's screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The layout inflated in the parent's context, laid out for the parent but not added to it. */
    public static View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /** Whether the activity is missing, finishing or destroyed. */
    public static boolean isActivityDestroyed(Activity activity) {
        return ui.ViewUtils.isActivityInvalid(activity);
    }
}
