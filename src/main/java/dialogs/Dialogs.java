package dialogs;

import android.app.AlertDialog;
import android.content.Context;

import androidx.lifecycle.x_2;

import ui.ViewUtils;

/** Message dialogs shown over a screen. */
public final class Dialogs {
    private Dialogs() {
    }

    /** Shows the title and message with an OK button, unless the screen has no context. */
    public static void showMessage(String title, String message, x_2 owner) {
        Context context = ViewUtils.getContext(owner);
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
