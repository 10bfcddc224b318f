package prompts;

import android.content.ContextWrapper;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.velbevik.view.BaseActivity;

import location.LocationRequester;
import receivers.LocationReceiver;

/**
 * Asks one location fix for a screen under a request code: the screen hears the wait start and
 * end, then the fix (onLocationWaitingStart / End, onLocationReceived).
 */
public final class ScreenLocation extends ContextWrapper implements LocationReceiver, LifecycleOwner {
    private final BaseActivity activity;

    private ScreenLocation(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public static void request(int requestCode, BaseActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        activity.onLocationWaitingStart(requestCode);
        LocationRequester.request(requestCode, true, true, new ScreenLocation(activity));
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return activity.getLifecycle();
    }

    @Override
    public void onLocationReceived(int requestCode, Location location) {
        activity.onLocationWaitingEnd(requestCode);
        if (location != null && !activity.isFinishing()) {
            activity.onLocationReceived(requestCode, location);
        }
    }
}
