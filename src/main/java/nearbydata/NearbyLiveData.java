package nearbydata;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import data.AppSettings;
import listing.PoiRow;

/** The places near a point, as a load posts them, with the database they are read from. */
public final class NearbyLiveData extends MutableLiveData<List<PoiRow>> {
    public final AppSettings db;

    public NearbyLiveData(Context context) {
        this.db = AppSettings.getInstance(context);
    }
}
