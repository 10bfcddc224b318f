package events;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/** Posts an app event (EventRecord) to the event bus of a screen. */
public final class Events {
    private Events() {
    }

    /** Nothing is posted to a missing screen or one without a view-model store. */
    public static void post(int type, Activity activity) {
        if (activity instanceof FragmentActivity) {
            EventBusProvider bus = new ViewModelProvider((FragmentActivity) activity).get(EventBusProvider.class);
            bus.post(new EventRecord(type, System.currentTimeMillis()));
        }
    }
}
