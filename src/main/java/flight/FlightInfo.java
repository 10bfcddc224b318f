package flight;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import data.AppSettings;
import menu.MenuEntry;
import menu.MenuLiveData;

/**
 * Reads the trip's flights (ZTI_TRANSPORT rows of type Plane or Private Flight: departure and arrival airports) for
 * the trip menu, off the main thread; a cancelled run shows nothing.
 */
public final class FlightInfo implements Runnable {
    public final Context context;
    public final MenuLiveData menu;
    public volatile boolean cancelled;

    public FlightInfo(Context context, MenuLiveData menu) {
        this.context = context.getApplicationContext();
        this.menu = menu;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        List<MenuEntry> flights = new ArrayList<>();
        try (Cursor cursor = AppSettings.getInstance(context).rawQuery(
                "SELECT ZID, ZDEPARTURE_IATA, ZARRIVAL_IATA FROM ZTI_TRANSPORT WHERE ZTRANSPORT_TYPE in (?, ?) ORDER BY ZID",
                new String[]{"Plane", "Private Flight"})) {
            while (cursor.moveToNext()) {
                flights.add(new MenuEntry(MenuEntry.FLIGHT, cursor.getString(0), cursor.getString(1) + " \u2192 " + cursor.getString(2)));
            }
        }
        if (!cancelled) {
            menu.setFlights(flights);
        }
    }
}
