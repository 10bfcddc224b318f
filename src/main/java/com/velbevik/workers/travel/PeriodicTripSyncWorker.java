package com.velbevik.workers.travel;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.velbevik.workers.BaseWorker;

import app.task.BackgroundTask;
import executors.BackgroundExecutor;

/**
 * The periodic trip sync: syncs the trip of a signed-in user and queues the follow-up workers,
 * the work of app.task.BackgroundTask kind 7, which completes the worker's result (and cancels
 * the periodic work when there is no trip).
 */
public class PeriodicTripSyncWorker extends BaseWorker {

    public PeriodicTripSyncWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            BackgroundExecutor.post(new BackgroundTask(this, completer, 7));
            return "PeriodicTripSyncWorker";
        });
    }
}
