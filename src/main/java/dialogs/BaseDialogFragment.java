package dialogs;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import data.AppSettings;

/** The base of the app's dialogs. */
public class BaseDialogFragment extends AppCompatDialogFragment {

    /** Dismisses the dialog shown under this tag, if any. */
    public static void dismissExisting(FragmentManager fm, String tag) {
        dialogbase.BaseDialogFragment.dismissByTag(fm, tag);
    }

    /** The app's database. */
    public AppSettings getDatabase() {
        return AppSettings.getInstance(requireContext());
    }

    /** The app's database, as the journal's and subjects' tasks write it. */
    public app.db.AppSettings getAppSettings() {
        return app.db.AppSettings.getInstance(requireContext());
    }
}
