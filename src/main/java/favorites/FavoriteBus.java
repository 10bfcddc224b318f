package favorites;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import favoriteevents.Event;

/** The favourites' changes of a screen, kept by the activity for its fragments to observe. */
public class FavoriteBus extends ViewModel {
    public final MutableLiveData<Event> events = new MutableLiveData<>();

    public static FavoriteBus of(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(FavoriteBus.class);
    }

    public void send(Event event) {
        events.setValue(event);
    }
}
