package app.viewtools;

import android.view.View;

/** Looks up a child view of a card by id (null when it is missing). */
public final class CardStyler {
    private CardStyler() {
    }

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }
}
