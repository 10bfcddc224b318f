package com.velbevik.workers.app;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

import work.InputDataBuilder;
import androidx.annotation.NonNull;

/** The sync of the user's reviews with the server, after a trip sync. */
public class SyncUserReviewWorker extends BaseWorker {
    public SyncUserReviewWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Queues the worker (id 2014) after the trip sync that the given worker ran, in place of one still waiting. */
    public static void enqueue(BaseWorker worker) {
        InputDataBuilder input = new InputDataBuilder(1);
        BaseWorker.enqueueUnique(2014, true, "", SyncUserReviewWorker.class, input, ExistingWorkPolicy.REPLACE, worker.appContext);
    }
}
