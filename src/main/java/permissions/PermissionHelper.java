package permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.Map;

import app.badge.PermissionViewCallback;
import results.ResultLauncher;
import results.ResultListener;
import views.ViewUtils;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleScreen;

/**
 * The notification permission flow of a screen: asks for the permission (Android 13 and up), or
 * opens the app's notification settings, and tells the screen how it went.
 */
public final class PermissionHelper {
    public final boolean openSettingsWhenDenied;
    public PermissionViewCallback callback;
    public ResultListener resultListener;
    public ResultLauncher permissionLauncher;
    public ResultLauncher settingsLauncher;

    public PermissionHelper(boolean openSettingsWhenDenied, PermissionViewCallback callback, ResultListener resultListener, Fragment owner) {
        this.openSettingsWhenDenied = openSettingsWhenDenied;
        this.callback = callback;
        this.resultListener = resultListener;
        permissionLauncher = ViewUtils.registerPermissionLauncher(this::onPermissionResult, owner);
        settingsLauncher = ViewUtils.registerActivityLauncher(this::onSettingsResult, owner);
    }

    private void onPermissionResult(Object result) {
        boolean granted = result instanceof Map && !((Map<?, ?>) result).isEmpty() && !((Map<?, ?>) result).containsValue(Boolean.FALSE);
        if (callback != null) {
            if (granted) {
                callback.onAllowed();
            } else {
                callback.onDenied();
            }
        }
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    private void onSettingsResult(Object result) {
        if (callback != null) {
            callback.onSettingsOpened();
        }
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    /** Asks for the permission; before Android 13 (no runtime permission) opens the settings. */
    public void request(Fragment owner) {
        if (Build.VERSION.SDK_INT >= 33 && permissionLauncher != null) {
            permissionLauncher.launch(new String[]{Manifest.permission.POST_NOTIFICATIONS});
        } else {
            openSettings(owner);
        }
    }

    private void openSettings(Fragment owner) {
        Context context = owner.getContext();
        if (context == null || settingsLauncher == null) {
            return;
        }
        settingsLauncher.launch(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
    }

    /** The positive answer of the permission prompt asks for the permission (59800 goes to the settings instead). */
    public static void onPositive(int requestCode, PermissionHelper helper, Fragment owner) {
        if (helper != null && requestCode != 59800) {
            helper.request(owner);
        }
    }

    /** "Later": the screen may ask again. */
    public static void onNeutral(int requestCode, PermissionHelper helper, Fragment owner) {
        if (helper != null && helper.callback != null) {
            helper.callback.onRetry();
        }
    }

    public static void onNegative(int requestCode, PermissionHelper helper) {
        if (helper != null && helper.callback != null) {
            helper.callback.onDenied();
        }
    }

    /** Opens the app's notification settings, where the user can allow what was refused. */
    public static void requestOpenSettings(int requestCode, PermissionHelper helper, Fragment owner) {
        if (helper != null && helper.openSettingsWhenDenied) {
            helper.openSettings(owner);
        }
    }

    public static void release(PermissionHelper helper) {
        if (helper != null) {
            ViewUtils.unregister(helper.permissionLauncher);
            helper.permissionLauncher = null;
            ViewUtils.unregister(helper.settingsLauncher);
            helper.settingsLauncher = null;
            helper.callback = null;
            helper.resultListener = null;
        }
    }

    /** The request code of the camera permission. */
    public static final int CAMERA_REQUEST = 451;

    /** Asks for the camera, from the screen's activity; nothing when the screen has none. */
    public static void requestCameraPermission(LifecycleScreen owner) {
        Activity activity = owner instanceof Fragment ? ((Fragment) owner).getActivity()
                : owner instanceof Activity ? (Activity) owner : null;
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[] {"android.permission.CAMERA"}, CAMERA_REQUEST);
        }
    }
}
