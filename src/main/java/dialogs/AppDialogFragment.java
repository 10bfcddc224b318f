package dialogs;

/**
 * The base of the app's full-screen dialogs that hear the buttons of their own prompts and own
 * the pickers that they start (a screen for SwitchableTask's picker constructor).
 */
public abstract class AppDialogFragment extends BaseDialogFragment implements ConfirmDialogListener, androidx.lifecycle.LifecycleScreen {
}
