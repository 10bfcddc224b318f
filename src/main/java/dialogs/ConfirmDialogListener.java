package dialogs;

/**
 * A screen that hears which button of a dialog was pressed; the request code names the dialog.
 */
public interface ConfirmDialogListener {
    void onPositiveBtnClick(int requestCode, String message, Object payload);

    default void onNegativeBtnClick(int requestCode, String message, Object payload) {
    }

    default void onNeutralBtnClick(int requestCode, String message, Object payload) {
    }
}
