package com.velbevik.workers.location;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.location.LocationUpdater;

import com.velbevik.workers.BaseWorker;

/**
 * A worker of the location work: it runs its location updater (none: nothing to do) and ends
 * successfully either way.
 */
public abstract class BaseLocationWorker extends BaseWorker {
    /** The request code of the location work (the ids 2009 to 2022 are the other workers'). */
    public static final int REQUEST_CODE = 2030;

    public LocationUpdater locationUpdater;

    public BaseLocationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result runWork() {
        if (locationUpdater != null) {
            locationUpdater.run(appContext);
        }
        return Result.success();
    }
}
