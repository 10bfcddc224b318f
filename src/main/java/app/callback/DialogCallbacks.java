package app.callback;

import dialogs.ConfirmDialogListener;

/** A screen that answers the buttons of its dialogs (positive, negative, neutral), by request code. */
public interface DialogCallbacks extends ConfirmDialogListener {
}
