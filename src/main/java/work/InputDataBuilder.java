package work;

import androidx.work.Data;

import java.util.HashMap;
import java.util.Map;

/** The input of a worker's request, put value by value. */
public final class InputDataBuilder {
    public final Map<String, Object> values = new HashMap<>();

    /** The number of values to expect (a sizing hint). */
    public InputDataBuilder(int expected) {
    }

    public Data build() {
        return new Data.Builder().putAll(values).build();
    }
}
