package observers;

import androidx.lifecycle.Observer;
import callbacks.CallbackAdapter;

/** Gives each new value of a LiveData to a callback. */
public class EventObserver implements Observer<Object> {
    public final CallbackAdapter callback;

    public EventObserver(CallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        callback.onEvent(value);
    }
}
