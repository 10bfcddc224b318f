package com.velbevik.workers.travel;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.velbevik.workers.BaseWorker;

import app.task.BackgroundTask;
import executors.BackgroundExecutor;

/**
 * Syncs the trip with the server, queues the follow-up workers and runs the guide download: the
 * work of app.task.BackgroundTask kind 8, which completes the worker's result.
 */
public class TravelWorker extends BaseWorker {

    public TravelWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            BackgroundExecutor.post(new BackgroundTask(this, completer, 8));
            return "TravelWorker";
        });
    }

    /** Publishes a step's progress. */
    public void setProgress(Data progress) {
        setProgressAsync(progress);
    }
}
