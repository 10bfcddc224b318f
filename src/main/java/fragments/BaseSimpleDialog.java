package fragments;

/** The base of the app's small dialogs: the app's dialog base. */
public class BaseSimpleDialog extends dialogs.BaseDialogFragment {
}
