package poi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;

/** Base of the place and trip dialogs: hides the keyboard that their fields opened. */
public class BaseDialogFragment extends DialogFragment {

    /** Hides the soft keyboard of the dialog's views, before the dialog goes. */
    public static void hideAll(DialogFragment dialog) {
        View view = dialog.getDialog() != null && dialog.getDialog().getWindow() != null
                ? dialog.getDialog().getWindow().getDecorView() : dialog.getView();
        if (view == null) {
            return;
        }
        InputMethodManager input = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
