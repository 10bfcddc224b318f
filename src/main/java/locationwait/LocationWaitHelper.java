package locationwait;

import androidx.fragment.app.FragmentActivity;

import loading.LoadingIndicator;

/** The waiting indicator of a screen while its location is awaited (loading.LoadingIndicator). */
public final class LocationWaitHelper {

    private LocationWaitHelper() {
    }

    public static void startWaiting(long timeoutMs, FragmentActivity activity) {
        LoadingIndicator.show(timeoutMs, activity);
    }

    public static void stopWaiting(FragmentActivity activity) {
        LoadingIndicator.hide(activity);
    }
}
