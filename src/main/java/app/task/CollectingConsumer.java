package app.task;

import java.util.function.Consumer;

import org.json.JSONArray;

/**
 * Collects what it is given. Kind 1: puts each value at the end of a JSON array.
 */
public final class CollectingConsumer implements Consumer<Object> {
    private final Object target;
    private final int kind;

    public CollectingConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 1) {
            ((JSONArray) target).put(value);
        }
    }
}
