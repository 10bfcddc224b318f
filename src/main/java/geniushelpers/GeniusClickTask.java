package geniushelpers;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import app.helpers2.AppUtils;

import com.velbevik.view.itinerary.genius.ItineraryGeniusActivity;

import controllers.GeniusController;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import model.MapPoint;

import preferences.LocaleUtils;

import routes.RouteRow;

import storage.AppSettings;

/**
 * The planner screen's work, by kind: 0 plans the main trip's days (AppUtils.scheduleVisits over
 * the trip's dates, now to two days on without them) and closes the screen with its result
 * unless it was cancelled; 1 shows the kept "only favourites" choice; 2 reads the categories again.
 */
public final class GeniusClickTask implements Runnable {
    public final ItineraryGeniusActivity activity;
    public final int kind;

    public GeniusClickTask(ItineraryGeniusActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = activity.getApplicationContext();
        switch (kind) {
            case 0: {
                if (activity.cancelled) {
                    return;
                }
                MapPoint trip = MapPoint.load(true, data.AppSettings.getInstance(context));
                AppSettings db = AppSettings.getInstance(context);
                try (Cursor c = db.rawQuery("SELECT ZSTARTDATE, ZENDDATE FROM ZTI_TRIPROLE_RELATION WHERE ZISMAIN = 1 LIMIT 1", null)) {
                    if (c != null && c.moveToFirst() && !c.isNull(0) && !c.isNull(1)) {
                        trip.startDate = OffsetDateTime.ofInstant(Instant.ofEpochSecond(c.getLong(0)), ZoneOffset.UTC);
                        trip.endDate = OffsetDateTime.ofInstant(Instant.ofEpochSecond(c.getLong(1)), ZoneOffset.UTC);
                    }
                }
                if (trip.startDate == null || trip.endDate == null) {
                    trip.startDate = OffsetDateTime.now();
                    trip.endDate = trip.startDate.plusDays(2);
                }
                AppUtils.scheduleVisits(trip, new RouteRow(trip.id), db);
                activity.runOnUiThread(() -> {
                    if (!activity.cancelled && !activity.isFinishing()) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
                return;
            }
            case 1: {
                boolean onlyFavorites = LocaleUtils.getInstance(context).getBoolean("KY_IS_ONLY_FAV", false);
                activity.runOnUiThread(() -> {
                    if (activity.onlyUsedFavoriteSwitch != null) {
                        activity.onlyUsedFavoriteSwitch.setChecked(onlyFavorites);
                    }
                });
                return;
            }
            default:
                activity.runOnUiThread(() -> {
                    GeniusController controller = activity.presenter == null ? null : (GeniusController) activity.presenter.controller;
                    if (controller != null) {
                        controller.refresh();
                    }
                });
        }
    }
}
