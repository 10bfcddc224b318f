package app.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Asks for the notification permission through a fragment's launcher. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /**
     * Launches the request when the permission is missing (Android 13 and later), or always with
     * force. @return whether the request was launched.
     */
    public static boolean request(boolean force, results.ResultLauncher launcher, Fragment fragment) {
        if (launcher == null || fragment.getContext() == null || Build.VERSION.SDK_INT < 33) {
            return false;
        }
        boolean granted = ContextCompat.checkSelfPermission(fragment.requireContext(),
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        if (granted && !force) {
            return false;
        }
        launcher.launch(new String[] {Manifest.permission.POST_NOTIFICATIONS});
        return true;
    }
}
