package com.velbevik.workers.app;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

/**
 * Stops the guide and map downloads: cancels every download work (WorkManager tags each request
 * with its worker's class name). Its output tells the screen that observes it whether to lay
 * itself out again (shouldRefreshLayout, as it was given).
 */
public class CancelDownloadWorker extends BaseWorker {

    /** The tag of every DownloadWorker request. */
    static final String DOWNLOAD_WORK_TAG = "com.velbevik.workers.app.DownloadWorker";
    public static final String KEY_REFRESH_LAYOUT = "shouldRefreshLayout";

    public CancelDownloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** Starts the cancel work (id 2022), in place of one that is pending. */
    public static void launch(Context context) {
        BaseWorker.enqueueUnique(2022, false, "", CancelDownloadWorker.class, new Data.Builder(),
                ExistingWorkPolicy.REPLACE, context);
    }

    @Override
    public Result doWork() {
        WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(DOWNLOAD_WORK_TAG);
        boolean refresh = getInputData().getBoolean(KEY_REFRESH_LAYOUT, false);
        return Result.success(new Data.Builder().putBoolean(KEY_REFRESH_LAYOUT, refresh).build());
    }
}
