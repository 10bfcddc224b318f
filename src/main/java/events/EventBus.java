package events;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import eventmodel.ListEvent;

/** The list events of a screen, kept by the activity for its fragments to observe. */
public class EventBus extends ViewModel {
    public final MutableLiveData<ListEvent> events = new MutableLiveData<>();

    public static EventBus of(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(EventBus.class);
    }

    public void post(ListEvent event) {
        events.setValue(event);
    }
}
