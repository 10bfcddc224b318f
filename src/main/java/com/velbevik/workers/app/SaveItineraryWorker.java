package com.velbevik.workers.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

/**
 * The save of the user's itinerary to the server.
 * Only the class is named by the code brought in so far (AppUtils.enqueueAllWorkers cancels its
 * work under id 2019); its work is written with the code that enqueues it.
 */
public final class SaveItineraryWorker extends BaseWorker {

    public SaveItineraryWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
