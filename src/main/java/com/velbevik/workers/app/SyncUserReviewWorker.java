package com.velbevik.workers.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

/**
 * The sync of the user's reviews with the server.
 * Only the class is named by the code brought in so far (AppUtils.enqueueAllWorkers cancels its
 * work under id 2014); its work is written with the code that enqueues it.
 */
public final class SyncUserReviewWorker extends BaseWorker {

    public SyncUserReviewWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
