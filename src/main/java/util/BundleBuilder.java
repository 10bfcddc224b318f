package util;

import android.os.Bundle;

/** Builds the parameters of an analytics event. */
public class BundleBuilder {
    public final Bundle bundle;

    /** capacity: the number of values expected (0 when unknown). */
    public BundleBuilder(int capacity) {
        this.bundle = new Bundle(Math.max(capacity, 0));
    }

    public BundleBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }
}
