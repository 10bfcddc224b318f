package voyage;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import data.AppSettings;
import entrylist.TripEntryAdapter;
import parking.ParkingDialog;
import session.TripSession;
import sync.TripActivities;

/**
 * The main trip with its destinations and activities, read from the database, and the place
 * remembered for it: load() posts a Snapshot (its trip null when there is no main trip).
 */
public class VoyageLiveData extends MutableLiveData<Object> {
    /** ZTI_TRIPROLE_RELATION.ZTRAVELTYPE of a tour. */
    public static final int TRAVEL_TYPE_TOUR = 2;

    /** What the screen shows: the trip, its destinations and activities. */
    public static final class Snapshot {
        public final TripSession trip;
        public final List<TripEntryAdapter.Entry> entries;

        public Snapshot(TripSession trip, List<TripEntryAdapter.Entry> entries) {
            this.trip = trip;
            this.entries = entries;
        }
    }

    public final Context context;

    public VoyageLiveData(Context context) {
        this.context = context;
    }

    /** Reads the main trip and its destinations (off the main thread) and posts them. */
    public void load() {
        postValue(read(context));
    }

    /** The main trip and its destinations as the database holds them (off the main thread). */
    public static Snapshot read(Context context) {
        AppSettings db = AppSettings.getInstance(context);
        TripSession trip = null;
        List<TripEntryAdapter.Entry> entries = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("select ZVOYAGE.ZIDMTRIP, ZVOYAGE.ZNAME, ZTI_TRIPROLE_RELATION.ZSTARTDATE, ZTI_TRIPROLE_RELATION.ZENDDATE, ZTI_TRIPROLE_RELATION.ZTRAVELTYPE"
                + " from ZVOYAGE join ZTI_TRIPROLE_RELATION on ZTI_TRIPROLE_RELATION.ZVOYAGEID = ZVOYAGE.ZIDMTRIP"
                + " where ZTI_TRIPROLE_RELATION.ZISMAIN = ? limit 1", new String[] {"1"})) {
            if (cursor.moveToFirst()) {
                trip = new TripSession(cursor.getInt(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                        cursor.getInt(4) == TRAVEL_TYPE_TOUR, ParkingDialog.rememberedPlace(cursor.getInt(0), context));
            }
        }
        if (trip != null) {
            try (Cursor cursor = db.rawQuery("select ZID, ZGUIDENAME, ZDOWNLOADSTATUS from ZTI_DESTINATION where ZVOYAGEID = ? order by ZSTARTDATE",
                    new String[] {String.valueOf(trip.id)})) {
                while (cursor.moveToNext()) {
                    entries.add(new TripEntryAdapter.Entry(cursor.getInt(0), cursor.getString(1), 0, cursor.getInt(2)));
                }
            }
            try (Cursor cursor = db.rawQuery("select ZID, ZNAME from ZTI_ACTIVITY where ZVOYAGEID = ? order by ZID",
                    new String[] {String.valueOf(trip.id)})) {
                while (cursor.moveToNext()) {
                    entries.add(new TripEntryAdapter.Entry(cursor.getInt(0), cursor.getString(1), TripActivities.SECTION, 0));
                }
            }
        }
        return new Snapshot(trip, entries);
    }
}
