// Stand-in for CameraX's OptionsBundle (camera-core, not served on Maven Central): the options of a
// capture by their keys; reading an option that is not set throws IllegalArgumentException.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public class l1_2 {
    public final Map<Object, Object> a = new LinkedHashMap<>();

    public Object f(Object option) {
        if (!a.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return a.get(option);
    }
}
