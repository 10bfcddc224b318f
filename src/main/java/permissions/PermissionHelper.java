package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.x_2;

/** Asks the traveller for the permissions that the app's features need. */
public final class PermissionHelper {
    /** The request code of the camera permission. */
    public static final int CAMERA_REQUEST = 451;

    private PermissionHelper() {
    }

    /** Asks for the camera, from the screen's activity; nothing when the screen has none. */
    public static void requestCameraPermission(x_2 owner) {
        Activity activity = owner instanceof Fragment ? ((Fragment) owner).getActivity()
                : owner instanceof Activity ? (Activity) owner : null;
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[] {"android.permission.CAMERA"}, CAMERA_REQUEST);
        }
    }
}
