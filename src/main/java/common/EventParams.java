package common;

import android.os.Bundle;

/** The parameters of an analytics event, filled before it is logged. */
public final class EventParams {
    public final Bundle values = new Bundle();

    public EventParams(int unused) {
    }

    public void put(String key, String value) {
        values.putString(key, value);
    }
}
