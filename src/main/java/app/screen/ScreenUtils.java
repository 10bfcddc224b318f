package app.screen;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** The waiting wheel shown over a screen while its task runs (one at a time per screen). */
public final class ScreenUtils {
    static final String TAG = "progress";

    private ScreenUtils() {
    }

    /** The wheel as a dialog that the user cannot cancel; its request code is kept in its arguments. */
    public static class ProgressFragment extends AppCompatDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireContext());
            ProgressBar wheel = new ProgressBar(requireContext());
            wheel.setIndeterminate(true);
            dialog.setContentView(wheel);
            setCancelable(false);
            return dialog;
        }
    }

    private static void show(int requestCode, FragmentManager fm) {
        if (fm.isStateSaved() || fm.findFragmentByTag(TAG) != null) {
            return;
        }
        ProgressFragment fragment = new ProgressFragment();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        fragment.setArguments(args);
        fragment.show(fm, TAG);
    }

    private static void hide(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment instanceof ProgressFragment) {
            ((ProgressFragment) fragment).dismissAllowingStateLoss();
        }
    }

    public static void showProgress(int requestCode, Fragment host) {
        if (host.isAdded()) {
            show(requestCode, host.getChildFragmentManager());
        }
    }

    public static void showProgress(int requestCode, FragmentActivity host) {
        show(requestCode, host.getSupportFragmentManager());
    }

    public static void hideProgress(Fragment host) {
        if (host.isAdded()) {
            hide(host.getChildFragmentManager());
        }
    }

    public static void hideProgress(FragmentActivity host) {
        hide(host.getSupportFragmentManager());
    }
}
