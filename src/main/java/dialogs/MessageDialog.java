package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

/** A message with a title and one button that closes it. */
public class MessageDialog extends BaseDialogFragment {
    public static final String TAG = "MessageDialog";

    /** Shows the message over the screen of this fragment manager, in place of one shown before. */
    public static void show(String title, String button, String message, FragmentManager fm) {
        dismissExisting(fm, TAG);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("button", button);
        args.putString("message", message);
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("button"), null)
                .create();
    }
}
