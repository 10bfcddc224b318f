package app.camera;

import android.util.Log;

import androidx.camera.core.impl.a2_2;

import java.util.ArrayList;
import java.util.List;

import app.errors.StateError;

/**
 * The camera's session state: the session configurations attached to it, the session now active,
 * the open stage and the state with its last error.
 */
public class CameraController {
    /** The session configurations of the use cases attached to the camera. */
    public static class ConfigStore {
        private final List<a2_2> configs = new ArrayList<>();

        public List<a2_2> attached() {
            return configs;
        }
    }

    /** How far the opening of the device went; stage 2 is open. */
    public static class OpenState {
        public int stage;
    }

    public final ConfigStore configStore = new ConfigStore();
    public final OpenState openState = new OpenState();
    public CameraState state;
    public StateError error;
    public CaptureSession activeSession;

    public void debugLog(String message) {
        Log.d("CameraController", message);
    }

    public void updateState(CameraState state, StateError error, boolean notify) {
        this.state = state;
        this.error = error;
        if (notify) {
            debugLog("state " + state);
        }
    }

    public void setState(CameraState state) {
        updateState(state, null, true);
    }

    /** Drops the active session, so that the next configuration opens a new one. */
    public void resetSession() {
        activeSession = null;
    }
}
