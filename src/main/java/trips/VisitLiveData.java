package trips;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import pages.Page;

/** The document pages of one visit of the trip, as the last load found them. */
public final class VisitLiveData extends MutableLiveData<List<Page>> {
    public final Context context;

    public VisitLiveData(Context context) {
        this.context = context;
    }

    /** Reads the visit's pages (off the main thread) and posts them. */
    public void load(int visitPk) {
        postValue(PageQueries.forVisit(data.AppSettings.getInstance(context), visitPk));
    }
}
