package dialogs;

import android.app.Dialog;
import android.os.Bundle;

/**
 * The one dialog under the "loading" tag: a message with its button, which the user must answer
 * (it can't be cancelled by a tap outside or the back key).
 */
public class LoadingDialog extends MessageDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(false);
        return dialog;
    }
}
