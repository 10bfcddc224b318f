// Stand-in for CameraX's Camera2ImplConfig (camera-camera2, not served on Maven Central): the options
// of a capture that are capture-request keys, each with its value.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class r1_2 {
    /** An option whose token (c) is a CaptureRequest.Key. */
    public static final class Key {
        public final Object c;

        public Key(Object token) {
            this.c = token;
        }
    }

    private final Map<Key, Object> values = new LinkedHashMap<>();

    public void put(Object token, Object value) {
        values.put(new Key(token), value);
    }

    public Set<Key> b() {
        return values.keySet();
    }

    public Object f(Key key) {
        return values.get(key);
    }
}
