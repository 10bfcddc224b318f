package actions;

import android.content.Context;

/** Work of a screen run off the main thread: the action runs with a value, its result goes to the listener. */
public class ActionWrapper {
    /** The work itself, run off the main thread. */
    public interface Action {
        Object perform(Context context, Object param);
    }

    /** Receives the action's result on the main thread. */
    public interface Listener {
        void onResult(Object result);
    }

    public final Context context;
    public final Action action;
    private final Listener listener;

    public ActionWrapper(Context context, Action action, Listener listener) {
        this.context = context;
        this.action = action;
        this.listener = listener;
    }

    public void onResult(Object result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
