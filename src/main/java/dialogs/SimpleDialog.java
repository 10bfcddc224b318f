package dialogs;

import android.app.Dialog;
import android.content.Context;

/** A plain dialog that a controller shows and dismisses. */
public class SimpleDialog extends Dialog {
    public SimpleDialog(Context context) {
        super(context);
    }
}
