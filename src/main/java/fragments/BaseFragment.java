package fragments;

import dialogs.ConfirmDialogListener;

/** Base of the app's screens that answer the buttons of the dialogs they open. */
public class BaseFragment extends app.fragments.BaseFragment implements ConfirmDialogListener {
    @Override
    public void onPositiveBtnClick(int requestCode, String message, Object payload) {
    }

    @Override
    public void onNegativeBtnClick(int requestCode, String message, Object payload) {
    }

    @Override
    public void onNeutralBtnClick(int requestCode, String message, Object payload) {
    }
}
