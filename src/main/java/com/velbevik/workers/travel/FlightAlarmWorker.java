package com.velbevik.workers.travel;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

import work.InputDataBuilder;
import com.tripmasters.guides.R;
import java.util.concurrent.TimeUnit;
import androidx.annotation.NonNull;

/** The alarms of the trip's flights, set after a trip sync. */
public class FlightAlarmWorker extends BaseWorker {
    public FlightAlarmWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Queues the worker (id 2006) after the trip sync that the given worker ran, in place of one still waiting. */
    public static void enqueue(boolean autoVerify, BaseWorker worker) {
        InputDataBuilder input = new InputDataBuilder(1);
        input.values.put("auto_verify", autoVerify);
        BaseWorker.enqueueUnique(2006, false, "", FlightAlarmWorker.class, input, ExistingWorkPolicy.REPLACE, worker.appContext);
    }

    @Override
    public Result runWork() {
        TripAlarms.schedule(new String[]{"Plane"}, TimeUnit.DAYS.toMillis(1), "flight_",
                (flight, context) -> context.getString(R.string.Check_in) + " " + flight.optString("flight_number"), appContext);
        return Result.success();
    }
}
