package dialogs;

import android.app.AlertDialog;
import android.content.Context;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleScreen;
import java.util.ArrayList;

import ui.ViewUtils;

/** Message dialogs shown over a screen. */
public final class Dialogs {
    private Dialogs() {
    }

    /** Shows the title and message with an OK button, unless the screen has no context. */
    public static void showMessage(String title, String message, LifecycleScreen owner) {
        Context context = ViewUtils.getContext(owner);
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Shows the items of a type (their text) in a list dialog; cancelable: a tap outside closes it. */
    public static void showItems(int type, ArrayList<?> items, boolean cancelable, FragmentManager manager) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        ItemsDialog dialog = new ItemsDialog();
        Bundle args = new Bundle();
        args.putStringArray("items", texts);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.show(manager, "items_" + type);
    }

    /** The list dialog of showItems. */
    public static class ItemsDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setItems(requireArguments().getStringArray("items"), null)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }

    /**
     * Shows the message (a string) over the screen, with an OK button. It answers whether the
     * caller may go on at once: false, since the user reads the message first.
     */
    public static boolean showAlert(int messageRes, android.app.Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        new AlertDialog.Builder(activity).setMessage(messageRes).setPositiveButton(android.R.string.ok, null).show();
        return false;
    }

    /** Shows the message (a string) over the fragment's screen, with an OK button; nothing when it has no screen. */
    public static void showAlertIn(int messageRes, androidx.fragment.app.Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null) {
            showAlert(messageRes, fragment.getActivity());
        }
    }
}
