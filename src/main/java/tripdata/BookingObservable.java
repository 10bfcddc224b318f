package tripdata;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import data.DbQueries;
import pages.PageItem;

/** The trip's bookable pages; the trip screen's refresh posts to it, with the app's context for its loads. */
public final class BookingObservable extends MutableLiveData<Object> {
    public final Context context;

    public BookingObservable(Context context) {
        this.context = context;
    }

    /** Posts the guide's pages that have an address (ZPAGE rows, as ui.picker.SavedListDialog lists them). */
    public void load() {
        settings.AppSettings db = settings.AppSettings.getInstance(context);
        List<PageItem> pages = new ArrayList<>();
        try (Cursor c = DbQueries.querySavedPages(db)) {
            while (c != null && c.moveToNext()) {
                PageItem page = DbQueries.readPage("", c, db);
                if (app.helpers2.AppUtils.hasUrl(page.url)) {
                    pages.add(page);
                }
            }
        }
        postValue(pages);
    }
}
