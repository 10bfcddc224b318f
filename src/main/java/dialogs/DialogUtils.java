package dialogs;

import androidx.fragment.app.FragmentManager;

/** Closes the dialog shown under a tag (null: the untagged one) before another is shown. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void dismiss(FragmentManager fm, String tag) {
        BaseDialogFragment.dismissExisting(fm, tag);
    }
}
