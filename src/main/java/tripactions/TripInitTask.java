package tripactions;

import android.database.Cursor;

import com.velbevik.view.travel.trip.activity.TripActivity;

import data.AppSettings;
import tripdata.InfoObservable;

/**
 * Kind 0, run once the trip home is built: reads the name of the main trip's voyage and posts it
 * to the screen's info block (null when there is no main trip).
 */
public final class TripInitTask implements Runnable {
    public final TripActivity activity;
    public final int kind;

    public TripInitTask(TripActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.tripInfoModel == null) {
            return;
        }
        InfoObservable info = activity.tripInfoModel.getData(false);
        String name = null;
        Cursor cursor = AppSettings.getInstance(activity.getApplicationContext()).rawQuery(
                "select ZVOYAGE.ZNAME from ZVOYAGE join ZTI_TRIPROLE_RELATION on ZTI_TRIPROLE_RELATION.ZVOYAGEID = ZVOYAGE.ZIDMTRIP where ZTI_TRIPROLE_RELATION.ZISMAIN = ? limit 1",
                new String[] {"1"});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        info.postValue(name);
    }
}
