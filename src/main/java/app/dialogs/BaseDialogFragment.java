package app.dialogs;

import dialogs.ConfirmDialogListener;

/**
 * The base of the journal's dialogs: the app's dialog base (dialogs.BaseDialogFragment), told of
 * the confirmations that it asks for; a dialog that asks none keeps this no-op.
 */
public class BaseDialogFragment extends dialogs.BaseDialogFragment implements ConfirmDialogListener {
    @Override
    public void onPositiveBtnClick(int requestCode, String message, Object payload) {
    }
}
