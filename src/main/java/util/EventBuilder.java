package util;

import android.os.Bundle;

/** The parameters of an analytics event, put one by one. */
public final class EventBuilder {
    public final Bundle bundle = new Bundle();

    public EventBuilder(int expected) {
    }

    public EventBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }
}
