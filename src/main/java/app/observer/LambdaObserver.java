package app.observer;

import androidx.lifecycle.Observer;

/** An observer of live data that passes each value to its callback. */
public final class LambdaObserver<T> implements Observer<T> {
    /** What is done with each value. */
    public interface Callback<T> {
        void onValue(T value);
    }

    private final Callback<T> callback;

    public LambdaObserver(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onChanged(T value) {
        callback.onValue(value);
    }
}
