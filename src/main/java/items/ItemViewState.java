package items;

import android.view.View;

/**
 * The interaction state of a row's view: whether it takes taps and focus, and its importance for
 * accessibility (a View.IMPORTANT_FOR_ACCESSIBILITY_* value), set on the view when made.
 */
public final class ItemViewState {
    public final boolean clickable;
    public final boolean focusable;
    public final int accessibility;
    public final View view;

    public ItemViewState(boolean clickable, boolean focusable, int accessibility, View view) {
        this.clickable = clickable;
        this.focusable = focusable;
        this.accessibility = accessibility;
        this.view = view;
        view.setClickable(clickable);
        view.setFocusable(focusable);
        view.setImportantForAccessibility(accessibility);
    }
}
