package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

/** Tells that a search found nothing. */
public class NoResultDialog extends DialogFragment {
    public static final String TAG = "NoResultDialog";
    static final String KEY_CANCELABLE = "cancelable";

    /** Shows the dialog, unless the screen's state is saved already. */
    public static void show(boolean cancelable, FragmentManager manager) {
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        NoResultDialog dialog = new NoResultDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_CANCELABLE, cancelable);
        dialog.setArguments(args);
        dialog.show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(requireArguments().getBoolean(KEY_CANCELABLE, true));
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.No_result_found)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
