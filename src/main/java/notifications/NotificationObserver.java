package notifications;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velbevik.view.travel.notification.badge.BadgeNotificationViewFragment;

/**
 * The notification bell's observers. 0: the unread count (shown on the badge); 1: location or
 * permission changed (the warning follows); 2: the current trip changed (the message
 * subscription starts again for it).
 */
public final class NotificationObserver implements Observer<Object> {
    public final BadgeNotificationViewFragment fragment;
    public final int mode;

    public NotificationObserver(BadgeNotificationViewFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onChanged(Object value) {
        if (fragment.iconView == null) {
            return;
        }
        switch (mode) {
            case 0:
                SnapshotListener.showCount(fragment, value == null ? 0 : (Integer) value);
                break;
            case 1:
                fragment.updateEnableLayoutVisibility();
                break;
            default:
                if (fragment.messageListener != null) {
                    fragment.messageListener.remove();
                    fragment.messageListener = null;
                }
                fragment.subscribeMessages();
        }
    }
}
