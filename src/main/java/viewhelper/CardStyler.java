package viewhelper;

import android.view.View;

/** View lookups of the screens' bindings. */
public final class CardStyler {

    private CardStyler() {
    }

    /** The view with this id among root's children; null if absent. */
    public static View findChildViewById(View root, int id) {
        return bindings.ViewBindings.findChildViewById(root, id);
    }
}
