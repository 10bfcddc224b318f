package progress;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

/** A "please wait" dialog over a screen while its work runs; the code names the work. */
public final class ProgressDialogs {
    public static final String TAG = "ProgressDialogs";

    private ProgressDialogs() {
    }

    public static void show(int code, Fragment fragment) {
        if (common.ViewUtils.isFragmentGone(fragment)) {
            return;
        }
        FragmentManager fm = fragment.getChildFragmentManager();
        Wait dialog = new Wait();
        Bundle args = new Bundle();
        args.putInt("code", code);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.show(fm, TAG);
    }

    public static void hide(Fragment fragment) {
        if (fragment.isAdded()) {
            Fragment dialog = fragment.getChildFragmentManager().findFragmentByTag(TAG);
            if (dialog instanceof DialogFragment) {
                ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
        }
    }

    public static final class Wait extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(requireContext());
            dialog.setMessage(getString(R.string.Please_wait));
            dialog.setIndeterminate(true);
            return dialog;
        }
    }

    /** The waiting dialog over a whole screen (in its fragment manager). */
    public static void show(int code, androidx.fragment.app.FragmentActivity activity) {
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        Wait dialog = new Wait();
        Bundle args = new Bundle();
        args.putInt("code", code);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    public static void dismiss(androidx.fragment.app.FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }
}
