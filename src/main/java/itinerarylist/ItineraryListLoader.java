package itinerarylist;

import android.content.Context;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;

/** Loads the rows of a trip item's itinerary (BackgroundTask kind 19) for the list that observes them. */
public class ItineraryListLoader {
    public final Context context;
    public final MutableLiveData<ArrayList> rows = new MutableLiveData<>();

    public ItineraryListLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onLoaded(ArrayList loaded) {
        rows.setValue(loaded);
    }
}
