package app.util3;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import prefs.LocaleUtils;

/**
 * Follows the traveller's current trip (its id, in the preference CURRENT_VOYAGE_ID) for an
 * observer, from load until release. reload tells every loader that the current trip changed.
 */
public final class TripLoader {
    public static final String CURRENT_VOYAGE_ID = "CURRENT_VOYAGE_ID";
    private static final MutableLiveData<Integer> CURRENT = new MutableLiveData<>();

    public final Observer<? super Integer> observer;

    private TripLoader(Observer<? super Integer> observer) {
        this.observer = observer;
    }

    /** Reads the current trip again and passes it to the loaders' observers. */
    public static void reload(android.content.Context context) {
        CURRENT.postValue(LocaleUtils.getPrefs(context).getInt(CURRENT_VOYAGE_ID, -1));
    }

    public static TripLoader load(Observer<? super Integer> observer, FragmentActivity activity) {
        TripLoader loader = new TripLoader(observer);
        CURRENT.observe(activity, observer);
        reload(activity);
        return loader;
    }

    public static void release(TripLoader loader) {
        if (loader != null) {
            CURRENT.removeObserver(loader.observer);
        }
    }
}
