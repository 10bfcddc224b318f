// Stand-in for CameraX's camera controller (camera-camera2 is not served on Maven Central).
package v;

import java.util.concurrent.ScheduledExecutorService;

/** A camera's controller: the scheduler (d) of its delayed work. */
public final class p_2 {
    public final ScheduledExecutorService d;

    public p_2(ScheduledExecutorService scheduler) {
        this.d = scheduler;
    }
}
