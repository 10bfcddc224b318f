package navigation;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A screen's back button, by kind: 28 hands the back press to the screen (a FragmentCallbacks) and
 * closes it unless the screen handled it all; 29 goes back from a fragment as the system back
 * press does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 28) {
            fragments.FragmentCallbacks screen = (fragments.FragmentCallbacks) target;
            if (!screen.onBackPressed()) {
                screen.closeFragment();
            }
        } else if (kind == 29) {
            FragmentActivity activity = ((Fragment) target).getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}
