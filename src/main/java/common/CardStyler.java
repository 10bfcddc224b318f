package common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

public final class CardStyler {

    private CardStyler() {
    }

    /** The view of that id under the given one (itself included), or null. */
    public static View findChildViewById(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    /** Starts the intent from the activity; an intent that no app takes is dropped. */
    public static void startIntent(Intent intent, Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app handles it
        }
    }

    /** Opens the browser map's options for a city and its place, with the screen's state. */
    public static void showOptions(int cityId, int poiId, boolean nearAccommodation, boolean onMyWay, boolean inMyLocation,
                                   boolean ready, int categoryCount, FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        args.putInt("cityId", cityId);
        args.putInt("poiId", poiId);
        args.putBoolean("nearAccommodation", nearAccommodation);
        args.putBoolean("onMyWay", onMyWay);
        args.putBoolean("inMyLocation", inMyLocation);
        args.putBoolean("ready", ready);
        args.putInt("categoryCount", categoryCount);
        OptionsDialog dialog = new OptionsDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, OptionsDialog.TAG);
    }

    /** The options of the browser map. */
    public static class OptionsDialog extends DialogFragment {
        public static final String TAG = "MapOptionsDialog";

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext()).setTitle(R.string.map_options_title).create();
        }
    }
}
