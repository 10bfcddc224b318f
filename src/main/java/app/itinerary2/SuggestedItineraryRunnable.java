package app.itinerary2;

import android.database.Cursor;

import com.velbevik.view.itinerary.suggested.SuggestedItineraryActivity;

import data.AppSettings;

import java.util.ArrayList;

import model.MapPoint;

/**
 * Background work of the suggested itineraries screen, by kind: 1 loads the suggestions of the
 * selected guide (its trip templates), each dated from the screen's start date over its duration,
 * and hands them to the screen's list.
 */
public final class SuggestedItineraryRunnable implements Runnable {
    public final SuggestedItineraryActivity activity;
    public final int kind;

    public SuggestedItineraryRunnable(SuggestedItineraryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        AppSettings db = AppSettings.getInstance(activity.getApplicationContext());
        ArrayList<MapPoint> suggestions = new ArrayList<>();
        try (Cursor cursor = db.database().rawQuery("select Z_PK, ZIDSHARE, ZNAME, ZDURATION from ZTRIP where ZISTEMPLATE=1 and ZGUIDE=(select ZIDMTRIP from ZGUIDE where ZISSELECTED=1 limit 1) order by ZNAME", null)) {
            while (cursor.moveToNext()) {
                MapPoint trip = new MapPoint();
                trip.id = cursor.getInt(0);
                trip.shareId = cursor.getInt(1);
                trip.name = cursor.getString(2);
                trip.startDate = activity.startDate;
                int days = cursor.getInt(3);
                trip.endDate = activity.startDate == null ? null : activity.startDate.plusDays(Math.max(days - 1, 0));
                suggestions.add(trip);
            }
        }
        activity.suggestions.postValue(suggestions);
    }
}
