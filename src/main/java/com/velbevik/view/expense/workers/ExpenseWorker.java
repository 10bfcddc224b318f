package com.velbevik.view.expense.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

/**
 * The fetch of the trip's expenses (work id 2001, which AppUtils.enqueueAllWorkers cancels). Its
 * fetch itself is written with the expense screens that read it.
 */
public final class ExpenseWorker extends BaseWorker {

    public ExpenseWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Enqueues the fetch as the unique expense work (it needs the network), under the given policy,
     * and lets the observer follow its state for as long as the owner lives.
     */
    public static OneTimeWorkRequest enqueue(ExistingWorkPolicy policy, LifecycleOwner owner, Observer<WorkInfo> observer, Context context) {
        OneTimeWorkRequest request = BaseWorker.enqueueUnique(2001, true, "", ExpenseWorker.class, new Data.Builder(), policy, context);
        if (owner != null && observer != null) {
            WorkManager.getInstance(context).getWorkInfoByIdLiveData(request.getId()).observe(owner, observer);
        }
        return request;
    }
}
