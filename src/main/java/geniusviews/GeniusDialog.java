package geniusviews;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

/** The planner's help: what the itinerary planner does, shown under the request code given. */
public final class GeniusDialog extends DialogFragment {
    public static final String TAG = "GeniusDialog";

    public static void show(int code, FragmentManager fm) {
        GeniusDialog dialog = new GeniusDialog();
        Bundle args = new Bundle();
        args.putInt("code", code);
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.genius_help)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
