package app.common;

import androidx.lifecycle.Observer;

/** Runs the action once, for the first value that arrives; later values are ignored. */
public final class EventObserver implements Observer<Object> {
    private final TaskAction action;
    private boolean handled;

    public EventObserver(TaskAction action) {
        this.action = action;
    }

    @Override
    public void onChanged(Object value) {
        if (handled) {
            return;
        }
        handled = true;
        action.run(value);
    }
}
