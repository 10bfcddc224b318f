package app.camera;

import android.hardware.camera2.CameraManager;

/** Hears when a camera becomes free or taken; registered through the camera manager's wrapper. */
public abstract class AvailabilityListener extends CameraManager.AvailabilityCallback {
}
