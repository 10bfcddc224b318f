package dialogs;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import data.AppSettings;

/**
 * The base of the app's dialogs; it hears the buttons of the message dialogs that it shows (as
 * their parent), and keeps no-ops for the screens that ask for none.
 */
public class BaseDialogFragment extends AppCompatDialogFragment implements ConfirmDialogListener {

    @Override
    public void onPositiveBtnClick(int requestCode, String message, Object payload) {
    }

    /** A dialog of this screen, opened under this request code, was dismissed. */
    public void onDialogDismiss(int requestCode) {
    }

    /** Dismisses the dialog shown under this tag, if any (as dismissExisting). */
    public static void dismissByTag(FragmentManager fm, String tag) {
        dialogbase.BaseDialogFragment.dismissByTag(fm, tag);
    }

    /** Dismisses the dialog shown under this tag, if any. */
    public static void dismissExisting(FragmentManager fm, String tag) {
        dialogbase.BaseDialogFragment.dismissByTag(fm, tag);
    }

    /** Lets the dialog go of its screen before a click acts: it can be cancelled from then on. */
    public static void release(BaseDialogFragment dialog) {
        if (dialog != null) {
            dialog.setCancelable(true);
        }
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
