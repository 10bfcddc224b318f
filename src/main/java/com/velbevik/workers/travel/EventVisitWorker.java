package com.velbevik.workers.travel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

/**
 * The events of the trip's visits.
 * Only the class is named by the code brought in so far (AppUtils.enqueueAllWorkers cancels its
 * work under id 2004); its work is written with the code that enqueues it.
 */
public final class EventVisitWorker extends BaseWorker {

    public EventVisitWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
