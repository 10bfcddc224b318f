package dialog;

/** Told when the work it waited for is done and its screen may close. */
public interface CloseListener {
    void onClose();
}
