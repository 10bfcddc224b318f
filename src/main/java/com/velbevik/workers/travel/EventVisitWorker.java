package com.velbevik.workers.travel;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

import work.InputDataBuilder;
import com.tripmasters.guides.R;
import java.util.concurrent.TimeUnit;
import androidx.annotation.NonNull;

/** The reminders of the trip's event visits, set after a trip sync. */
public class EventVisitWorker extends BaseWorker {
    public EventVisitWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Queues the worker (id 2004) after the trip sync that the given worker ran, in place of one still waiting. */
    public static void enqueue(boolean autoVerify, BaseWorker worker) {
        InputDataBuilder input = new InputDataBuilder(1);
        input.values.put("auto_verify", autoVerify);
        BaseWorker.enqueueUnique(2004, true, "", EventVisitWorker.class, input, ExistingWorkPolicy.REPLACE, worker.appContext);
    }

    @Override
    public Result runWork() {
        TripAlarms.schedule(new String[]{"restaurant", "meeting", "activity"}, TimeUnit.HOURS.toMillis(1), "event_",
                (event, context) -> {
                    String name = event.optString("name");
                    return name.isEmpty() ? context.getString(R.string.Event) : name;
                }, appContext);
        return Result.success();
    }
}
