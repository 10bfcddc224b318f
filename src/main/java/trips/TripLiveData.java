package trips;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import pages.Page;

/** The document pages of the user's current trip; they load when the data is first observed. */
public final class TripLiveData extends MutableLiveData<List<Page>> {
    public final Context context;

    public TripLiveData(Context context) {
        this.context = context;
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (getValue() == null) {
            tasks.BackgroundExecutor.execute(this::load);
        }
    }

    public void load() {
        postValue(PageQueries.forTrip(data.AppSettings.getInstance(context), helpers.LocaleHelper.getCurrentVoyageId(context)));
    }
}
