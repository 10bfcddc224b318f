package com.velbevik.workers.app;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

import java.io.File;

import common.Utils;
import download.StoragePaths;

/**
 * Deletes the downloaded guides and maps (the guides folder under the app's files, and its
 * cache), so that the download chained after it fetches them afresh.
 */
public class DeleteTravelDataWorker extends BaseWorker {
    public DeleteTravelDataWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result runWork() {
        StoragePaths paths = StoragePaths.of(appContext);
        Utils.deleteRecursively(new File(paths.rootPath));
        Utils.deleteRecursively(new File(paths.cacheDir));
        return Result.success();
    }
}
