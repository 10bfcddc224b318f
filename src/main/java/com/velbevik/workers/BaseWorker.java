package com.velbevik.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** The base of the app's background workers. */
public abstract class BaseWorker extends Worker {
    public BaseWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /** The work goes on: WorkManager has not stopped it. */
    public boolean isRunning() {
        return !isStopped();
    }
}
