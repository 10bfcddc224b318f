package alerts;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The notice of a kind of visit: its title (a string resource) over what the planner does with
 * such visits (request code, visit type, mode and whether its category is chosen come with it).
 */
public final class DialogUtils extends DialogFragment {
    public static final String TAG = "VisitTypeInfo";

    public static void show(int code, int visitType, int mode, boolean categorySelected, int titleRes, FragmentManager fm) {
        DialogUtils dialog = new DialogUtils();
        Bundle args = new Bundle();
        args.putInt("code", code);
        args.putInt("visitType", visitType);
        args.putInt("mode", mode);
        args.putBoolean("categorySelected", categorySelected);
        args.putInt("title", titleRes);
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt("title"))
                .setMessage(args.getBoolean("categorySelected") ? com.tripmasters.guides.R.string.genius_category_included
                        : com.tripmasters.guides.R.string.genius_category_excluded)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
