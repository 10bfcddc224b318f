package dialogbase;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Base of the app's dialogs. */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Dismisses the dialog shown under this tag, if there is one, so that a dialog about to be
     * shown under the same tag stays the only one.
     */
    public static void dismissByTag(FragmentManager fragmentManager, String tag) {
        Fragment shown = fragmentManager.findFragmentByTag(tag);
        if (shown instanceof DialogFragment) {
            ((DialogFragment) shown).dismissAllowingStateLoss();
        }
    }
}
