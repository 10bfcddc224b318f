package bindings;

import android.view.View;
import android.view.ViewGroup;

/** Finds the views that a screen binds, as generated view-binding code does. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The view with this id among the children of root (searched through each child's
     * subtree), not root itself; null when root holds none or is no view group.
     */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
