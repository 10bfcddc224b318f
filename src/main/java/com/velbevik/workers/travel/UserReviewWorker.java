package com.velbevik.workers.travel;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

import work.InputDataBuilder;

/** The reminder to review the day's visits (BackgroundTask kind 9 checks whether one is due). */
public class UserReviewWorker extends BaseWorker {
    public UserReviewWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Queues the worker (id 2003) after the trip sync that the given worker ran, in place of one still waiting. */
    public static void enqueue(boolean autoVerify, BaseWorker worker) {
        InputDataBuilder input = new InputDataBuilder(1);
        input.values.put("auto_verify", autoVerify);
        BaseWorker.enqueueUnique(2003, true, "", UserReviewWorker.class, input, ExistingWorkPolicy.REPLACE, worker.appContext);
    }
}
