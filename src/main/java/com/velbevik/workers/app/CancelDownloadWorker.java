package com.velbevik.workers.app;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

import java.util.List;

/**
 * Cancels the guide downloads that wait their turn (enqueued or blocked), after a download
 * failed or was stopped; the one that runs ends by itself.
 */
public class CancelDownloadWorker extends BaseWorker {
    public CancelDownloadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void launch(Context context) {
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(CancelDownloadWorker.class).build());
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
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }
}
