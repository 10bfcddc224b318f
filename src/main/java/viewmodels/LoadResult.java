package viewmodels;

import androidx.lifecycle.MutableLiveData;

/** The itineraries that the user can load (a list of itinerary.LoadResult), or null when the load failed. */
public final class LoadResult extends MutableLiveData<Object> {
}
