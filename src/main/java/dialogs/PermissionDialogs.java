package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwner;

import com.tripmasters.guides.R;

import views.ViewUtils;

/**
 * The dialogs of the location permission flow. Each button goes back to the screen, when it is a
 * ConfirmDialogListener, with the dialog's request code: positive asks or opens the settings,
 * negative cancels, and neutral (offered when a refusal may be remembered) declines for good.
 */
public final class PermissionDialogs {
    private PermissionDialogs() {
    }

    public static void showFineLocationDialog(int requestCode, boolean rememberRefusal, LifecycleOwner owner) {
        show(requestCode, R.string.location_permission_title, R.string.location_permission_message, rememberRefusal, owner);
    }

    public static void showBackgroundLocationDialog(int requestCode, boolean rememberRefusal, LifecycleOwner owner) {
        show(requestCode, R.string.location_background_title, R.string.location_background_message, rememberRefusal, owner);
    }

    public static void showSetupDialog(int requestCode, LifecycleOwner owner) {
        show(requestCode, R.string.location_background_title, R.string.location_setup_message, false, owner);
    }

    public static void showLocationServicesDialog(int requestCode, LifecycleOwner owner) {
        show(requestCode, R.string.location_services_title, R.string.location_services_message, false, owner);
    }

    /** Tells that the camera cannot be used without its permission. */
    public static void showPermissionDenied(LifecycleOwner owner) {
        Activity activity = ViewUtils.getActivity(owner);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.camera_permission_denied)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static void show(int requestCode, int title, int message, boolean neutral, LifecycleOwner owner) {
        Activity activity = ViewUtils.getActivity(owner);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogInterface.OnClickListener buttons = (dialog, which) -> {
            if (!(owner instanceof ConfirmDialogListener)) {
                return;
            }
            ConfirmDialogListener listener = (ConfirmDialogListener) owner;
            String text = activity.getString(message);
            if (which == DialogInterface.BUTTON_POSITIVE) {
                listener.onPositiveBtnClick(requestCode, text, null);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                listener.onNegativeBtnClick(requestCode, text, null);
            } else {
                listener.onNeutralBtnClick(requestCode, text, null);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.location_settings, buttons)
                .setNegativeButton(R.string.location_not_now, buttons);
        if (neutral) {
            builder.setNeutralButton(R.string.location_never, buttons);
        }
        builder.show();
    }
}
