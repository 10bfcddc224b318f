// Stand-in for CameraX's output-surface step (camera-core is not served on Maven Central).
package l0;

import android.view.Surface;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Once an edge's surface is there, makes the output that a processor draws to. */
public final class i implements AsyncFunction<Surface, h_2> {
    private final k_2 edge;
    private final int format;
    private final c0.g_2 info;

    public i(k_2 edge, j_2 provider, int format, c0.g_2 info, Object matrix) {
        this.edge = edge;
        this.format = format;
        this.info = info;
    }

    @Override
    public ListenableFuture<h_2> apply(Surface surface) {
        edge.a();
        return Futures.immediateFuture(new h_2(surface, format, info));
    }
}
