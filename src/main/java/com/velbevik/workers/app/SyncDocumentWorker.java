package com.velbevik.workers.app;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

import work.InputDataBuilder;

/** The sync of the trip's documents with the server, after a trip sync. */
public class SyncDocumentWorker extends BaseWorker {
    public SyncDocumentWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Queues the worker (id 2013) after the trip sync that the given worker ran, in place of one still waiting. */
    public static void enqueue(BaseWorker worker) {
        InputDataBuilder input = new InputDataBuilder(1);
        BaseWorker.enqueueUnique(2013, true, "", SyncDocumentWorker.class, input, ExistingWorkPolicy.REPLACE, worker.appContext);
    }
}
