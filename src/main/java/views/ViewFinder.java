package views;

import android.view.View;

/** View lookups of the screens' bindings. */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The view with this id among root's children; null if absent. */
    public static View findChildViewById(View root, int id) {
        return bindings.ViewBindings.findChildViewById(root, id);
    }
}
