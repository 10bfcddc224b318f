package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

/**
 * A yes/no question whose kind picks its text (53: the sync may not run on this network; retry?).
 * Yes tells the parent screen (a ConfirmDialogListener) with the request code.
 */
public final class ConfirmDialog extends DialogFragment {
    public static final String TAG = "ConfirmDialog";

    public static ConfirmDialog show(int kind, int requestCode, FragmentManager fm) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        args.putInt("requestCode", requestCode);
        dialog.setArguments(args);
        dialog.show(fm, TAG);
        return dialog;
    }

    static int messageOf(int kind) {
        switch (kind) {
            case 53:
                return R.string.Sync_is_not_allowed_on_this_network__Try_again_;
            default:
                return R.string.Are_you_sure_;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int kind = requireArguments().getInt("kind");
        int requestCode = requireArguments().getInt("requestCode");
        return new AlertDialog.Builder(requireContext())
                .setMessage(messageOf(kind))
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Object parent = getParentFragment() != null ? getParentFragment() : getActivity();
                    if (parent instanceof ConfirmDialogListener) {
                        ((ConfirmDialogListener) parent).onPositiveBtnClick(requestCode, null, null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
