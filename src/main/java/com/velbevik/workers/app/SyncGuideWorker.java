package com.velbevik.workers.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

/**
 * The sync of a guide's content with the server.
 * Only the class is named by the code brought in so far (AppUtils.enqueueAllWorkers cancels its
 * work under id 2011); its work is written with the code that enqueues it.
 */
public final class SyncGuideWorker extends BaseWorker {

    public SyncGuideWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
