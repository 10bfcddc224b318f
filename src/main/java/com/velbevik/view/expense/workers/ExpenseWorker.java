package com.velbevik.view.expense.workers;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

import work.InputDataBuilder;

/** The sync of the trip's expenses with the server, after a trip sync. */
public class ExpenseWorker extends BaseWorker {
    public ExpenseWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Queues the worker (id 2015) after the trip sync that the given worker ran, in place of one still waiting. */
    public static void enqueue(BaseWorker worker) {
        InputDataBuilder input = new InputDataBuilder(1);
        BaseWorker.enqueueUnique(2015, true, "", ExpenseWorker.class, input, ExistingWorkPolicy.REPLACE, worker.appContext);
    }
}
