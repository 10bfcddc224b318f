package com.velbevik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.task.BackgroundTask;

import tasks.BackgroundExecutor;

/** The review reminder's alarm: checks off the main thread whether a review is due (BackgroundTask kind 9). */
public class UserReviewBroadcastReceiver extends BroadcastReceiver {
    public static final int REQUEST_CODE = 124;

    @Override
    public void onReceive(Context context, Intent intent) {
        BackgroundExecutor.execute(new BackgroundTask(intent, context.getApplicationContext(), 9));
    }
}
