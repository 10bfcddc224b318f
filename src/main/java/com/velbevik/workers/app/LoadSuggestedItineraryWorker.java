package com.velbevik.workers.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

/**
 * The load of the suggested itineraries of the trip.
 * Only the class is named by the code brought in so far (AppUtils.enqueueAllWorkers cancels its
 * work under id 2018); its work is written with the code that enqueues it.
 */
public final class LoadSuggestedItineraryWorker extends BaseWorker {

    public LoadSuggestedItineraryWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
