package app.notification;

/** Hears how a notification-permission prompt ended (the badge view's prompt). */
public interface PermissionCallback extends app.badge.PermissionViewCallback {
}
