package markers;

import androidx.lifecycle.MutableLiveData;

/** The position of the marker selected on a map screen. */
public final class MarkerLiveData extends MutableLiveData<Integer> {
}
