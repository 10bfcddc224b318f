package app.dialogs;

/** The base of the journal's dialogs: the app's dialog base (dialogs.BaseDialogFragment). */
public class BaseDialogFragment extends dialogs.BaseDialogFragment {
}
