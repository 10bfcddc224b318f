package app.ui.action;

import android.view.View;

/** An action performed on a view (an accessibility action); true when it was done. */
public interface ViewAction {
    boolean perform(View view);
}
