package maps;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import settings.AppSettings;

/** The days of a cruise (ZTI_CRUISE), by day number: what its map and pager show. */
public final class CruiseLoader extends MutableLiveData<List<CruiseLoader.Port>> {
    public static final String QUERY = "SELECT ZDAYNUMBER, ZDEPARTURE_CITY, ZARRIVAL_CITY, ZTRIPGEOPOINT FROM ZTI_CRUISE WHERE ZCRUISEID = ? ORDER BY ZDAYNUMBER";

    /** One day of the cruise: its number, the city it leaves and the one it reaches, and its point. */
    public static final class Port {
        public final int day;
        public final String departure;
        public final String arrival;
        public final String geoPoint;

        public Port(int day, String departure, String arrival, String geoPoint) {
            this.day = day;
            this.departure = departure;
            this.arrival = arrival;
            this.geoPoint = geoPoint;
        }
    }

    private final Context context;

    public CruiseLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Reads the cruise's days from the database and posts them (from any thread). */
    public void load(int cruiseId) {
        List<Port> ports = new ArrayList<>();
        try (Cursor cursor = AppSettings.getInstance(context).query(QUERY, new String[] {String.valueOf(cruiseId)})) {
            while (cursor.moveToNext()) {
                ports.add(new Port(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        postValue(ports);
    }
}
