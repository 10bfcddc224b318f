package fragments;

import dialogs.ConfirmDialogListener;

/** The app's fragments' common base. */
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
