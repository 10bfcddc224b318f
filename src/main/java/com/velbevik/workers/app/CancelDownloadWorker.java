package com.velbevik.workers.app;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

import java.util.List;

/**
 * Cancels the guide downloads that wait their turn (enqueued or blocked), after a download
 * failed or was stopped; the one that runs ends by itself. Its output tells the screen that
 * observes it whether to lay itself out again (shouldRefreshLayout, as it was given).
 */
public class CancelDownloadWorker extends BaseWorker {
    public static final String KEY_REFRESH_LAYOUT = "shouldRefreshLayout";

    public CancelDownloadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Starts the cancel work (id 2022), in place of one that is pending. */
    public static void launch(Context context) {
        BaseWorker.enqueueUnique(2022, false, "", CancelDownloadWorker.class, new Data.Builder(),
                ExistingWorkPolicy.REPLACE, context);
    }

    @Override
    public Result runWork() {
        WorkManager manager = WorkManager.getInstance(appContext);
        try {
            List<WorkInfo> works = manager.getWorkInfosByTag(DownloadWorker.class.getName()).get();
            for (WorkInfo info : works) {
                if (info.getState() == WorkInfo.State.ENQUEUED || info.getState() == WorkInfo.State.BLOCKED) {
                    manager.cancelWorkById(info.getId());
                }
            }
            boolean refresh = getInputData().getBoolean(KEY_REFRESH_LAYOUT, false);
            return Result.success(new Data.Builder().putBoolean(KEY_REFRESH_LAYOUT, refresh).build());
        } catch (Exception e) {
            return Result.failure();
        }
    }
}
