package com.velbevik.view.travel.notification.badge;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** The badge that asks for the notification permission; it shows while the permission is missing. */
public class BadgeNotificationPermissionViewFragment extends Fragment {
    public ActivityResultLauncher<String> permissionLauncher;
    public View permissionView;

    public void updatePermissionVisibility() {
        if (permissionView == null || getContext() == null) return;
        boolean granted = Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        permissionView.setVisibility(granted ? View.GONE : View.VISIBLE);
    }
}
