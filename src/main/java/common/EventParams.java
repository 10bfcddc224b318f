package common;

import android.os.Bundle;

/** The parameters of an analytics event, kept in a bundle. */
public final class EventParams {
    public final Bundle values;

    public EventParams(int capacity) {
        this.values = new Bundle(capacity);
    }

    public void put(String key, String value) {
        values.putString(key, value);
    }
}
