package menu;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import data.AppSettings;

/**
 * The rows of the trip menu: the trip's journals (ZJOURNAL, the active one first), then the
 * flights and the places nearby once they are known. load reads the journals off the main thread.
 */
public final class MenuLiveData extends LiveData<List<MenuEntry>> {
    public final List<MenuEntry> journals = new ArrayList<>();
    public final List<MenuEntry> flights = new ArrayList<>();
    public MenuEntry nearby;

    /** Reads the journals again and shows the rows. */
    public void load(Context context) {
        AppSettings db = AppSettings.getInstance(context);
        app.concurrent.BackgroundExecutor.execute(() -> {
            List<MenuEntry> read = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("SELECT ZIDLOCAL, ZTITLE FROM ZJOURNAL ORDER BY ZISMAIN DESC, ZTITLE", null)) {
                while (cursor.moveToNext()) {
                    read.add(new MenuEntry(MenuEntry.JOURNAL, cursor.getString(0), cursor.getString(1)));
                }
            }
            synchronized (this) {
                journals.clear();
                journals.addAll(read);
                postValue(rows());
            }
        });
    }

    /** The flights of the trip, shown after the journals. */
    public synchronized void setFlights(List<MenuEntry> found) {
        flights.clear();
        flights.addAll(found);
        postValue(rows());
    }

    /** The places found near a position, shown last. */
    public synchronized void setNearby(MenuEntry entry) {
        nearby = entry;
        postValue(rows());
    }

    private List<MenuEntry> rows() {
        List<MenuEntry> rows = new ArrayList<>(journals);
        rows.addAll(flights);
        if (nearby != null) {
            rows.add(nearby);
        }
        return rows;
    }
}
