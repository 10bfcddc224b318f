package tripdata;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import sync.TripSync;
import voyage.VoyageLiveData;

/**
 * The current trip as the trip screen shows it (a VoyageLiveData.Snapshot: the main trip and its
 * destinations); the trip screen's refresh loads it, with the app's context for its loads. While the
 * screen watches it, it is read again each time the trip sync ends.
 */
public final class TripObservable extends MediatorLiveData<Object> {
    public final Context context;

    public TripObservable(Context context) {
        this.context = context;
        addSource(WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(TripSync.WORK_NAME), this::onSync);
    }

    /** Posts the stored trip, then starts the trip sync (force: download again), whose end posts it anew. */
    public void load(boolean force) {
        postValue(VoyageLiveData.read(context));
        ui.Ui.syncTrips(context, force);
    }

    private void onSync(List<WorkInfo> works) {
        if (works != null && !works.isEmpty() && works.get(0).getState().isFinished()) {
            executor.BackgroundExecutor.runRefresh(() -> postValue(VoyageLiveData.read(context)));
        }
    }
}
