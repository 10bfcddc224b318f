package livedata;

import androidx.lifecycle.MutableLiveData;

/** Live data of events, which any thread may post. */
public class EventLiveData<T> extends MutableLiveData<T> {
    public void postEvent(T event) {
        postValue(event);
    }
}
