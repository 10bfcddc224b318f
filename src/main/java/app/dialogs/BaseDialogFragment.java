package app.dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Base of the journal's dialogs. */
public class BaseDialogFragment extends DialogFragment {

    /** Dismisses the dialog already shown under this tag, so that only one is open. */
    public static void dismissExisting(FragmentManager fragmentManager, String tag) {
        dialogbase.BaseDialogFragment.dismissByTag(fragmentManager, tag);
    }
}
