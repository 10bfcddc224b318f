package actions;

import android.app.Activity;

/** An action of the trip menu, run on the screen that shows the menu. */
public interface ActivityAction {
    void run(boolean fromMenu, Activity activity);
}
