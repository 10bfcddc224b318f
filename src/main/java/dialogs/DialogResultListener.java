package dialogs;

/** A screen told which button closed one of its dialogs (the dialog's id, the button). */
public interface DialogResultListener {
    void onDialogResult(int dialogId, int button);
}
