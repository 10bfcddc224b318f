package com.velbevik.workers.travel;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

import work.InputDataBuilder;
import com.tripmasters.guides.R;
import org.json.JSONObject;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import app.travel.support.TravelSupport;
import androidx.annotation.NonNull;

/** The reminder to review the day's visits (BackgroundTask kind 9 checks whether one is due). */
public class UserReviewWorker extends BaseWorker {
    public UserReviewWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Queues the worker (id 2003) after the trip sync that the given worker ran, in place of one still waiting. */
    public static void enqueue(boolean autoVerify, BaseWorker worker) {
        InputDataBuilder input = new InputDataBuilder(2);
        input.values.put("auto_verify", autoVerify);
        input.values.put("VOYAGE_ID", downloads.DownloadSettings.getCurrentVoyageId(settings.AppSettings.getInstance(worker.appContext)));
        BaseWorker.enqueueUnique(2003, true, "", UserReviewWorker.class, input, ExistingWorkPolicy.REPLACE, worker.appContext);
    }

    public static final int NOTIFICATION_ID = 124;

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
