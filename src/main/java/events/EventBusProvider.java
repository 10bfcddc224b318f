package events;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The events of one screen, which its parts observe; any thread may post one. */
public final class EventBusProvider extends ViewModel {
    public final MutableLiveData<Object> events = new MutableLiveData<>();

    public void post(Object event) {
        events.postValue(event);
    }
}
