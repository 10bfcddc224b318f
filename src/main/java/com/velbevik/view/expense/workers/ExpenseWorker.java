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

import api.Api;
import core.Strings;
import core.Users;
import expenses.ExpenseStore;
import json.JsonBuilders;
import net.ApiResult;
import prefs.Preferences;
import progress.ProgressCallback;
import settings.AppSettings;
import trips.Trips;

/**
 * The fetch of the main trip's expenses into ZEXPENSE (work id 2001, which
 * AppUtils.enqueueAllWorkers cancels), as the expense report does it: the time of the try is kept
 * under LAST_EXPENSE_FETCH1 whether or not it succeeds; a failed fetch or save fails the work.
 */
public final class ExpenseWorker extends BaseWorker {

    public ExpenseWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result runWork() {
        int tripId = Trips.currentTripId(AppSettings.getInstance(appContext));
        if (tripId == -1) {
            return Result.success();
        }
        ApiResult fetched = Api.fetchExpenses(tripId, appContext);
        Preferences.get(appContext).put(JsonBuilders.timestamp(), "LAST_EXPENSE_FETCH1");
        if (!ApiResult.isSuccessful(fetched)) {
            return Result.failure();
        }
        ProgressCallback progress = new ProgressCallback(this, 29) {
            @Override
            public void onProgress(int done, int total) {
                super.onProgress(done, total);
                ExpenseWorker.this.onProgress(new double[]{total, done});
            }
        };
        boolean saved = ExpenseStore.saveAll(Users.currentUserId(appContext), tripId, Strings.toJson((String) fetched.body), progress, appContext);
        return saved ? Result.success() : Result.failure();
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
