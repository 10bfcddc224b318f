package app.state;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import df.BackgroundExecutor;

/** The sign-in forms' state: the e-mail of the user who signed in last (preference "email"). */
public final class StateViewModel extends AndroidViewModel {
    private final StateLiveData state = new StateLiveData();
    private boolean loaded;

    public StateViewModel(Application application) {
        super(application);
    }

    /** The state; with load, the e-mail is read in the background the first time. */
    public StateLiveData getState(boolean load) {
        if (load && !loaded) {
            loaded = true;
            Context context = getApplication();
            BackgroundExecutor.post(() -> state.postValue(context.getSharedPreferences(
                    context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("email", "")));
        }
        return state;
    }
}
