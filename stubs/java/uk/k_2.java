// Stand-in for CameraX's thread checks (camera-core is not served on Maven Central).
package uk;

import android.os.Looper;

/** e fails when it is not called on the main thread. */
public final class k_2 {
    private k_2() {
    }

    public static void e() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
