package fragments;

/** The base of the document dialogs: the app's dialog base. */
public class BaseDialogFragment extends dialogs.BaseDialogFragment {
}
