package com.velbevik.workers;

import android.content.Context;

import com.google.common.util.concurrent.SettableFuture;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import results.WorkResult;

/**
 * The app's workers: each does its work in doWork on WorkManager's background executor and
 * answers with a WorkResult. isRunning turns false once WorkManager stops the work.
 */
public abstract class BaseWorker extends ListenableWorker {

    public BaseWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** The worker's own id (its notification id where it shows one). */
    public abstract int getWorkerId();

    public abstract WorkResult doWork();

    public final boolean isRunning() {
        return !isStopped();
    }

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        getBackgroundExecutor().execute(() -> {
            try {
                WorkResult result = doWork();
                future.set(result == null ? Result.failure() : result.result);
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }
}
