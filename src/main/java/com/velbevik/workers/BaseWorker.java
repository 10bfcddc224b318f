package com.velbevik.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import work.InputDataBuilder;

/** The base of the app's background workers. */
public abstract class BaseWorker extends Worker {
    public BaseWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /** The work goes on: WorkManager has not stopped it. */
    public boolean isRunning() {
        return !isStopped();
    }

    /** The tag of the work of this job id and worker, by which it is found and cancelled. */
    public static String buildTag(int jobId, Class<? extends ListenableWorker> worker) {
        return worker.getName() + "::" + jobId;
    }

    /** A one-time request of the worker, with its tag, the input given, and a network when asked. */
    public static OneTimeWorkRequest buildRequest(int jobId, boolean needsNetwork, Class<? extends ListenableWorker> worker, InputDataBuilder input) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(worker).addTag(buildTag(jobId, worker));
        if (needsNetwork) {
            builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());
        }
        if (input != null) {
            builder.setInputData(input.build());
        }
        return builder.build();
    }
}
