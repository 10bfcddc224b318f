package bus;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** The events of a screen, kept by the activity for its fragments to observe. */
public class EventBus extends ViewModel {
    public final MutableLiveData<DispatchEvent> events = new MutableLiveData<>();

    public static EventBus of(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(EventBus.class);
    }

    public void post(DispatchEvent event) {
        events.setValue(event);
    }
}
