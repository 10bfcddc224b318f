package loading;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The waiting indicator of a screen (while its location or its queued work is awaited): a spinner
 * over the screen that the user cannot dismiss; it closes when hidden or after its time limit.
 */
public class LoadingIndicator extends DialogFragment {
    public static final String TAG = "LoadingIndicator";

    /** Shows the indicator for at most timeoutMs milliseconds. */
    public static void show(long timeoutMs, FragmentActivity activity) {
        if (!showIndicator(activity)) {
            return;
        }
        Fragment timed = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.getSupportFragmentManager().findFragmentByTag(TAG) == timed) {
                hide(activity);
            }
        }, timeoutMs);
    }

    /** Shows the indicator while queued work waits to run, until hidden. */
    public static void showQueued(FragmentActivity activity) {
        showIndicator(activity);
    }

    /** Closes the indicator of the screen, if it shows one. */
    public static void hide(FragmentActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (shown instanceof DialogFragment) {
            ((DialogFragment) shown).dismissAllowingStateLoss();
        }
    }

    private static boolean showIndicator(FragmentActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved() || fm.findFragmentByTag(TAG) != null) {
            return false;
        }
        LoadingIndicator indicator = new LoadingIndicator();
        indicator.setCancelable(false);
        indicator.showNow(fm, TAG);
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressBar spinner = new ProgressBar(requireContext());
        spinner.setIndeterminate(true);
        return new AlertDialog.Builder(requireContext()).setView(spinner).create();
    }
}
