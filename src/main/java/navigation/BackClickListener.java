package navigation;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** A screen's back button, by kind: 29 goes back from a fragment as the system back press does. */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 29) {
            FragmentActivity activity = ((Fragment) target).getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}
