package base;

import android.os.Bundle;

import dialogs.ConfirmDialogListener;

/**
 * The base of the app's screens: view models and result launchers are made in initViewModels,
 * from onCreate (before any view); a confirmed dialog asks the screen to retry its request.
 */
public class BaseFragment extends fragments.BaseFragment implements ConfirmDialogListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModels();
    }

    public void initViewModels() {
    }

    /** A confirmation: the request of that code is tried again. */
    @Override
    public void onPositiveBtnClick(int requestCode, String message, Object payload) {
        onRetryRequested(requestCode, 0);
    }

    public void onRetryRequested(int requestCode, int which) {
    }

    /** The app's database, as the screen's tasks write it. */
    public app.db.AppSettings getDatabase() {
        return app.db.AppSettings.getInstance(requireContext());
    }
}
