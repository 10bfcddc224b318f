package popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import dialogs.SimpleDialog;

/** Shows dialogs while their screen is there. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Shows the dialog, unless its screen is finishing. */
    public static void showDialog(SimpleDialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }
}
