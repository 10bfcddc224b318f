package com.velbevik.workers;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** The base of the app's workers, and how their work is named and requested. */
public abstract class BaseWorker extends Worker {
    public final Context appContext;

    public BaseWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context.getApplicationContext();
    }

    /** The name under which a worker's work is unique for this app, with an optional suffix. */
    public static String uniqueWorkName(Context context, Class<?> worker, String suffix) {
        return context.getPackageName() + ":" + worker.getName() + (suffix == null ? "" : suffix);
    }

    /** The tag of a worker's work of one id. */
    public static String buildTag(int id, Class<?> worker) {
        return worker.getName() + "#" + id;
    }

    /**
     * A one-time request of the worker with the builder's input, tagged with the id; a network
     * request waits until the device is connected.
     */
    public static OneTimeWorkRequest buildRequest(int id, boolean needsNetwork, Class<? extends androidx.work.ListenableWorker> worker, Data.Builder input) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(worker)
                .setInputData(input.build())
                .addTag(buildTag(id, worker));
        if (needsNetwork) {
            builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());
        }
        return builder.build();
    }
}
