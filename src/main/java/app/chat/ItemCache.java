package app.chat;

import java.util.HashMap;
import java.util.Map;

import app.keys.ItemKey;

/** Items waiting by their key until they are dealt with (process takes one out). */
public class ItemCache {
    private final Map<ItemKey, Object> items = new HashMap<>();

    public synchronized void put(ItemKey key, Object item) {
        items.put(key, item);
    }

    public synchronized Object get(ItemKey key) {
        return items.get(key);
    }

    /** The item was dealt with: it leaves the cache, and is given back. */
    public synchronized Object process(ItemKey key) {
        return items.remove(key);
    }
}
