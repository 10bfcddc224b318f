package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

/**
 * The app's numbered message dialogs: 54 says that the device is offline, with Retry and Cancel.
 * The screen that shows one (the parent fragment, else the activity) is told the button through
 * {@link DialogResultListener}.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(int dialogId, int requestCode, FragmentManager fragmentManager) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putInt("dialogId", dialogId);
        args.putInt("requestCode", requestCode);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "dialog" + dialogId);
    }

    /** The message of a dialog by its number. */
    static int messageOf(int dialogId) {
        switch (dialogId) {
            case 54:
                return R.string.You_are_not_connected_to_the_Internet;
            default:
                throw new IllegalArgumentException("No dialog " + dialogId);
        }
    }

    public static final class MessageDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int dialogId = requireArguments().getInt("dialogId");
            DialogInterface.OnClickListener answer = (d, button) -> {
                Fragment parent = getParentFragment();
                Object listener = parent != null ? parent : getActivity();
                if (listener instanceof DialogResultListener) {
                    ((DialogResultListener) listener).onDialogResult(requireArguments().getInt("requestCode"), button);
                }
            };
            return new AlertDialog.Builder(requireContext())
                    .setMessage(messageOf(dialogId))
                    .setPositiveButton(R.string.Retry, answer)
                    .setNegativeButton(R.string.Cancel, answer)
                    .create();
        }
    }
}
