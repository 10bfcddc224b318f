package util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.tripmasters.guides.R;

import dialogs.OptionSelectionListener;
import launchers.PendingLauncher;

/** The chat's picture actions: pick a picture, or choose between the library and the camera. */
public final class DateFormats {
    private DateFormats() {
    }

    /** Opens the picture picker. */
    public static void launch(PendingLauncher launcher) {
        if (launcher != null) {
            launcher.launch("image/*");
        }
    }

    /**
     * The add button: asks where the picture comes from; the owner (an OptionSelectionListener)
     * hears 0 for the library, 1 for the camera.
     */
    public static void onAddClicked(PendingLauncher launcher, Fragment owner) {
        Context context = owner.getContext();
        if (launcher == null || context == null) {
            return;
        }
        OptionSelectionListener listener = (OptionSelectionListener) owner;
        CharSequence[] options = {context.getString(R.string.chat_photo_library), context.getString(R.string.chat_camera)};
        new AlertDialog.Builder(context).setItems(options, (dialog, which) -> listener.onOptionSelected(which)).show();
    }
}
