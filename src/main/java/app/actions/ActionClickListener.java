package app.actions;

import android.app.Activity;

/** Tells the screen that opened an activity whether it changed anything there. */
public final class ActionClickListener {
    private ActionClickListener() {
    }

    /** The activity's result: OK when something changed, cancelled otherwise. */
    public static void notifyChanged(Activity activity, boolean changed) {
        activity.setResult(changed ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }
}
