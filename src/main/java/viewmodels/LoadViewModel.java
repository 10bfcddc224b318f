package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.TravelApi;
import background.BackgroundExecutor;

/** Loads, off the main thread, the itineraries of the user that the server holds. */
public final class LoadViewModel extends AndroidViewModel {
    public final LoadResult result = new LoadResult();
    public boolean loading;

    public LoadViewModel(Application application) {
        super(application);
    }

    /**
     * Starts a load when none runs and refresh is asked or nothing is loaded yet; gives the result
     * to observe.
     */
    public LoadResult load(boolean refresh) {
        synchronized (this) {
            if (loading || (!refresh && result.getValue() != null)) {
                return result;
            }
            loading = true;
        }
        BackgroundExecutor.execute(() -> {
            List<Object> itineraries = read(TravelApi.getItineraries(getApplication()));
            synchronized (this) {
                loading = false;
            }
            result.postValue(itineraries);
        });
        return result;
    }

    /** The itineraries of the server's answer, or null when there was none. */
    public static List<Object> read(JSONObject answer) {
        if (answer == null) {
            return null;
        }
        List<Object> itineraries = new ArrayList<>();
        JSONArray list = answer.optJSONArray("itineraries");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                itineraries.add(itinerary.LoadResult.fromJson(item));
            }
        }
        return itineraries;
    }
}
