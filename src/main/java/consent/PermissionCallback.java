package consent;

import com.velbevik.view.travel.notification.badge.BadgeNotificationPermissionViewFragment;

import results.ResultListener;

/** The result of a permission request or of the settings screen: kind 19 updates the notification badge. */
public final class PermissionCallback implements ResultListener {
    public final Object owner;
    public final int kind;

    public PermissionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (kind == 19) {
            ((BadgeNotificationPermissionViewFragment) owner).updatePermissionVisibility();
        }
    }
}
