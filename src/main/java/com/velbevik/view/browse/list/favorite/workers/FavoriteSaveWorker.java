package com.velbevik.view.browse.list.favorite.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

/**
 * The save of the user's favourite places.
 * Only the class is named by the code brought in so far (AppUtils.enqueueAllWorkers cancels its
 * work under id 2005); its work is written with the code that enqueues it.
 */
public final class FavoriteSaveWorker extends BaseWorker {

    public FavoriteSaveWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}
