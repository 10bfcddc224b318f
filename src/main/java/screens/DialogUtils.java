package screens;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import ui.ViewUtils;

/** The screen's dialogs around an action that opens something. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** Closes the screen's loading dialog, so that what the action opens is not hidden behind it. */
    public static void prepare(LifecycleOwner owner) {
        FragmentManager fm = ViewUtils.getFragmentManager(owner);
        if (fm != null) {
            dialogs.BaseDialogFragment.dismissExisting(fm, "loading");
        }
    }
}
