package work;

import androidx.work.Data;

import java.util.LinkedHashMap;
import java.util.Map;

/** Input of a work request, collected as key-value pairs. */
public class WorkDataBuilder {
    public final Map<String, Object> values;

    public WorkDataBuilder(int expectedSize) {
        values = new LinkedHashMap<>(Math.max(expectedSize, 4));
    }

    public Data build() {
        return new Data.Builder().putAll(values).build();
    }
}
