package tripentry;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.velbevik.view.travel.destination.TripEntryActivity;

import sync.TripSync;
import voyage.VoyageLiveData;

/**
 * The trip entry screen's callbacks, by code: 0 (NONE_CODE) the sync work's state, or the end of an
 * item's task (the list is reloaded); 1 the main trip and its destinations (the header and list
 * show them; the loading ends with the sync's work, in handleWorkInfo); 2 a change of the guide
 * downloads (the list is reloaded); 3 the work that cancels the running work before a reload
 * (once it ends, the sync starts again).
 */
public final class TripEntryCallback implements Observer<Object> {
    public final TripEntryActivity activity;
    public final int code;

    public TripEntryCallback(TripEntryActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onChanged(Object value) {
        if (activity.isFinishing() || activity.getVoyageDataSource() == null) {
            return;
        }
        switch (code) {
            case 0:
                if (value == null || value instanceof WorkInfo) {
                    activity.handleWorkInfo((WorkInfo) value);
                } else {
                    activity.dispatchAction(5);
                }
                return;
            case 1: {
                VoyageLiveData.Snapshot snapshot = (VoyageLiveData.Snapshot) value;
                if (snapshot == null) {
                    return;
                }
                if (activity.getTripHeaderController() != null) {
                    activity.getTripHeaderController().bind(snapshot.trip);
                }
                if (activity.getListAdapter() != null) {
                    activity.getListAdapter().setEntries(snapshot.entries);
                }
                activity.setTripIdentifier(snapshot.trip == null ? null : String.valueOf(snapshot.trip.id));
                return;
            }
            case 2:
                activity.dispatchAction(5);
                return;
            case 3:
                if (value instanceof WorkInfo && ((WorkInfo) value).getState().isFinished()) {
                    TripSync.load(false, false, false, false, false, false, false, activity.getApplicationContext());
                }
                return;
            default:
                return;
        }
    }
}
