package dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks whether to open a notification's web link: its text, a later button and an open button that
 * opens the link in the browser and takes the notification (NOTIFICATION_ID of its intent) away.
 */
public class WebLinkDialog extends DialogFragment {
    public static final String TAG = "WebLinkDialog";

    public static void show(int requestCode, String laterText, String openText, String message, String url, Intent notification,
                            FragmentManager fm) {
        BaseDialogFragment.dismissExisting(fm, TAG);
        WebLinkDialog dialog = new WebLinkDialog();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        args.putString("later", laterText);
        args.putString("open", openText);
        args.putString("message", message);
        args.putString("url", url);
        args.putInt("notificationId", notification == null ? -1 : notification.getIntExtra("NOTIFICATION_ID", -1));
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("message"))
                .setNegativeButton(args.getString("later"), null)
                .setPositiveButton(args.getString("open"), (d, which) -> {
                    int notificationId = args.getInt("notificationId");
                    if (notificationId != -1) {
                        common.StringUtils.cancelNotification(notificationId, requireContext());
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(args.getString("url"))));
                })
                .create();
    }
}
