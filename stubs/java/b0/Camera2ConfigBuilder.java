// Stand-in for CameraX's Camera2ImplConfig.Builder (camera-camera2, not served on Maven Central): takes
// the options of a capture whose keys are capture-request keys.
package b0;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.l1_2;
import androidx.camera.core.impl.r1_2;

import java.util.Map;

public final class Camera2ConfigBuilder {
    private final r1_2 config = new r1_2();

    public static Camera2ConfigBuilder from(l1_2 options) {
        Camera2ConfigBuilder builder = new Camera2ConfigBuilder();
        for (Map.Entry<Object, Object> entry : options.a.entrySet()) {
            if (entry.getKey() instanceof CaptureRequest.Key) {
                builder.config.put(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    public r1_2 build() {
        return config;
    }
}
