// Stand-in for CameraX's SessionConfig (camera-core, not served on Maven Central): the surfaces that
// a capture session is configured with (b) and the listener told of its errors (f), kept as given.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public class a2_2 {
    private final List<q0_2> surfaces;
    public final w1_2 f;

    public a2_2(List<q0_2> surfaces, w1_2 errorListener) {
        this.surfaces = new ArrayList<>(surfaces);
        this.f = errorListener;
    }

    public List<q0_2> b() {
        return surfaces;
    }
}
