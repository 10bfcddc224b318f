package app.collections;

import java.util.LinkedHashMap;

/** A map that keeps its entries in the order they were put, with or without null values. */
public final class OrderedMap<K, V> extends LinkedHashMap<K, V> {

    private final boolean allowNullValues;

    public OrderedMap(boolean allowNullValues) {
        this.allowNullValues = allowNullValues;
    }

    @Override
    public V put(K key, V value) {
        if (value == null && !allowNullValues) {
            throw new NullPointerException("value == null");
        }
        return super.put(key, value);
    }
}
