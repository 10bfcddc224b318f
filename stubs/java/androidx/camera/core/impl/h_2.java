// Stand-in for CameraX's StreamSpec (camera-core, not served on Maven Central): its unspecified frame rate.
package androidx.camera.core.impl;

import android.util.Range;

public final class h_2 {
    /** No frame rate asked for. */
    public static final Range<Integer> f = new Range<>(0, 0);

    private h_2() {
    }
}
