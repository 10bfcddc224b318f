// Stand-in for CameraX's settable surface (camera-core is not served on Maven Central).
package l0;

import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

/** A surface that its provider sets later; c gives the future of it. */
public final class j_2 {
    public final SettableFuture<Surface> surface = SettableFuture.create();

    public ListenableFuture<Surface> c() {
        return surface;
    }
}
