package com.velbevik.workers.travel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

/**
 * The alarms of the trip's flights.
 * Only the class is named by the code brought in so far (AppUtils.enqueueAllWorkers cancels its
 * work under id 2006); its work is written with the code that enqueues it.
 */
public final class FlightAlarmWorker extends BaseWorker {

    public FlightAlarmWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
