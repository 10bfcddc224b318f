package com.velbevik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.travel.EventVisitWorker;

/**
 * The geofences of the trip's places: entering one sets the reminders of the trip's events again
 * (EventVisitWorker); the intent that turns the geofences off (MODE 1) does nothing here.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getIntExtra("MODE", 0) == 1) {
            return;
        }
        WorkManager.getInstance(context).enqueueUniqueWork(BaseWorker.uniqueWorkName(context, EventVisitWorker.class, "geofence"),
                ExistingWorkPolicy.REPLACE, BaseWorker.buildRequest(2004, false, EventVisitWorker.class, (work.InputDataBuilder) null));
    }
}
