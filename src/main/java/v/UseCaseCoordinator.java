package v;

import android.util.Log;

import androidx.camera.core.impl.i2_2;

import java.util.LinkedHashMap;

/** The camera's use cases by name, with their attached and active flags. */
public abstract class UseCaseCoordinator {

    /** The use cases by name. */
    public static final class Registry {
        public final LinkedHashMap<String, i2_2> useCases = new LinkedHashMap<>();

        /** Whether the use case of that key is attached. */
        public boolean getState(String key) {
            i2_2 state = useCases.get(key);
            return state != null && state.e;
        }
    }

    public final Registry registry = new Registry();
    /** The use case that was last looked at; null before. */
    public Object lastInfo;

    public static String keyOf(Object info) {
        return info.getClass().getSimpleName() + info.hashCode();
    }

    public void log(String message) {
        Log.d("UseCaseCoordinator", message);
    }

    /** Applies the use cases' flags to the camera. */
    public abstract void refresh();
}
