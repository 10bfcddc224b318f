package loaders;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a value off the main thread and publishes it to its observers. An auto-refreshing loader
 * loads again each time it gets an observer; the others load when asked to (refresh).
 */
public abstract class BaseLoader extends MutableLiveData<Object> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public final Application application;

    public BaseLoader(Application application) {
        this.application = application;
    }

    public abstract boolean isAutoRefresh();

    /** The loaded value; arg is what refresh was given. Runs off the main thread. */
    public abstract Object load(Context context, Object arg);

    /** Loads with arg in the background and posts the result. */
    public void refresh(Object arg) {
        EXECUTOR.execute(() -> postValue(load(application, arg)));
    }

    @Override
    protected void onActive() {
        if (isAutoRefresh() || getValue() == null) {
            refresh(null);
        }
    }
}
