package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

/** Tells a signed-in traveller how to suggest a picture of a place (from the gallery, or taken on the spot). */
public final class SuggestPictureDialog extends DialogFragment {
    public static void showDialog(boolean fromCamera, FragmentManager manager) {
        Bundle args = new Bundle();
        args.putBoolean("fromCamera", fromCamera);
        SuggestPictureDialog dialog = new SuggestPictureDialog();
        dialog.setArguments(args);
        dialog.show(manager, "SuggestPictureDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.Suggest_a_picture)
                .setPositiveButton(R.string.OK, null)
                .create();
    }
}
