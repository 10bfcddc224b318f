package app.events;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import events.EventBusProvider;

/** The event bus of a screen, which its parts observe. */
public final class EventBus {
    private EventBus() {
    }

    public static EventBusProvider get(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(EventBusProvider.class);
    }
}
