package observers;

import androidx.lifecycle.Observer;

import java.util.function.Consumer;

/** Passes each value that a live data changes to on to a consumer. */
public final class ObserverAdapter implements Observer<Object> {
    public final Consumer<Object> consumer;

    public ObserverAdapter(Consumer<Object> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onChanged(Object value) {
        consumer.accept(value);
    }
}
