package core;

import androidx.fragment.app.FragmentActivity;

/** ui.ViewUtils under the name that these callers import. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isClosing(FragmentActivity activity) {
        return ui.ViewUtils.isClosing(activity);
    }
}
