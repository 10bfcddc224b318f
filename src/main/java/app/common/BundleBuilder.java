package app.common;

import android.os.Bundle;

/** Builds the parameters of an analytics event. */
public final class BundleBuilder {
    public final Bundle bundle;

    public BundleBuilder(int capacity) {
        bundle = new Bundle(capacity);
    }

    public BundleBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }
}
