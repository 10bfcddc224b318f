package fragments;

import dialogs.ConfirmDialogListener;
import android.os.Bundle;
import android.view.View;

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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> {
            if (isAdded() && getView() == view) {
                onReady();
            }
        });
    }

    /** The screen's view is laid out and shown. */
    public void onReady() {
    }
}
