package app.task;

import com.velbevik.view.travel.notification.badge.BadgeNotificationTripViewFragment;

/** Background refreshes of a screen. 20: the trip bell's message subscription. */
public final class RefreshTask implements Runnable {
    public final Object target;
    public final int mode;

    public RefreshTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 20) {
            BadgeNotificationTripViewFragment.callSuperSubscribeMessages((BadgeNotificationTripViewFragment) target);
        }
    }
}
