package waiting;

import androidx.fragment.app.FragmentActivity;

import locationwait.LocationWaitHelper;

/** The waiting indicator of a screen while its location is awaited (as locationwait.LocationWaitHelper). */
public final class LocationWaiter {

    private LocationWaiter() {
    }

    public static void startWaiting(long timeoutMs, FragmentActivity activity) {
        LocationWaitHelper.startWaiting(timeoutMs, activity);
    }

    public static void endWaiting(FragmentActivity activity) {
        LocationWaitHelper.stopWaiting(activity);
    }
}
