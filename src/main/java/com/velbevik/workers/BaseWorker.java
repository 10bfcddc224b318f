package com.velbevik.workers;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The app's workers. Each request carries the tag of its worker and numeric id (buildTag), so
 * that work of one kind can be cancelled wherever it was enqueued from.
 */
public abstract class BaseWorker extends Worker {

    public BaseWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** The tag of the work of one worker class under one numeric id. */
    public static String buildTag(int id, Class<?> workerClass) {
        return workerClass.getName() + "::" + id;
    }

    /** The unique-work name of a worker class, with a suffix that tells its runs apart. */
    public static String uniqueWorkName(Context context, Class<? extends ListenableWorker> workerClass, String suffix) {
        return context.getPackageName() + ":" + workerClass.getName() + "::" + suffix;
    }

    /** A one-time request of the worker with its input; network work waits for a connection. */
    public static OneTimeWorkRequest buildRequest(int id, boolean needsNetwork,
                                                  Class<? extends ListenableWorker> workerClass, Data.Builder input) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(workerClass)
                .addTag(buildTag(id, workerClass));
        if (needsNetwork) {
            builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());
        }
        if (input != null) {
            builder.setInputData(input.build());
        }
        return builder.build();
    }

    /** Cancels every run of the worker under that id, however it was enqueued. */
    public static void cancel(int id, Context context, Class<?> workerClass) {
        WorkManager.getInstance(context).cancelAllWorkByTag(buildTag(id, workerClass));
    }

    /** Enqueues the request as unique work of its worker class and suffix; returns the request. */
    public static OneTimeWorkRequest enqueueUnique(int id, boolean needsNetwork, String suffix,
                                                   Class<? extends ListenableWorker> workerClass, Data.Builder input,
                                                   ExistingWorkPolicy policy, Context context) {
        OneTimeWorkRequest request = buildRequest(id, needsNetwork, workerClass, input);
        WorkManager.getInstance(context).enqueueUniqueWork(uniqueWorkName(context, workerClass, suffix), policy, request);
        return request;
    }
}
