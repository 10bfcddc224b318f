package com.velbevik.workers.travel;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.tripmasters.guides.R;
import com.velbevik.workers.BaseWorker;

import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;

import app.travel.support.TravelSupport;

/**
 * Sets the evening review reminder of a trip (input VOYAGE_ID): today at 20:00, or tomorrow once
 * that is past, under the review notification's id 124; nothing without a trip.
 */
public class UserReviewWorker extends BaseWorker {
    public static final int NOTIFICATION_ID = 124;

    public UserReviewWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** The next 20:00 after now, in the device's zone (epoch ms). */
    static long nextEvening(long now, ZoneId zone) {
        long today = LocalDate.now(zone).atTime(LocalTime.of(20, 0)).atZone(zone).toInstant().toEpochMilli();
        return today > now ? today : LocalDate.now(zone).plusDays(1).atTime(LocalTime.of(20, 0)).atZone(zone).toInstant().toEpochMilli();
    }

    @Override
    public Result runWork() {
        int voyageId = getInputData().getInt("VOYAGE_ID", -1);
        if (voyageId < 1) {
            return Result.success();
        }
        TravelSupport.scheduleAlarm(appContext.getString(R.string.We_want_to_hear_about_your_day___Please_rate_and_review_today_s_activities__),
                NOTIFICATION_ID, "review_" + voyageId, nextEvening(System.currentTimeMillis(), ZoneId.systemDefault()), voyageId,
                new JSONObject(), appContext);
        return Result.success();
    }
}
