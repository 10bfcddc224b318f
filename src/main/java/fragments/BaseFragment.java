package fragments;

import android.os.Bundle;
import android.view.View;

/**
 * Base of the app's screens: tells the screen once its view is laid out ({@link #onReady()}), and
 * takes the answers of the app's dialogs (the positive, negative and neutral buttons), which the
 * screens that show dialogs override.
 */
public class BaseFragment extends app.fragments.BaseFragment {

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

    public void onPositiveBtnClick(int requestCode, String dialogTag, Object extra) {
    }

    public void onNegativeBtnClick(int requestCode, String dialogTag, Object extra) {
    }

    public void onNeutralBtnClick(int requestCode, String dialogTag, Object extra) {
    }
}
