package buttons;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Shows or hides a screen's button once a check has answered (kind 6: the search button of a
 * map part), on the main thread, while the fragment is still there.
 */
public final class ButtonVisibilityHelper {
    public final Fragment owner;
    public final int kind;

    public ButtonVisibilityHelper(Fragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void apply(View button, boolean visible) {
        if (button == null || !owner.isAdded()) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> button.setVisibility(visible ? View.VISIBLE : View.GONE));
    }
}
