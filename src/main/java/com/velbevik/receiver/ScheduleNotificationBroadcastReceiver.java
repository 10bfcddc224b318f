package com.velbevik.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * Shows a scheduled trip notification when its alarm (action <package>.action.SCHEDULER) goes off.
 * A tap opens the trip screen with the notification's extras, where BaseActivity runs its action.
 */
public class ScheduleNotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "scheduled_notifications";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !(context.getPackageName() + ".action.SCHEDULER").equals(intent.getAction())) {
            return;
        }
        String body = intent.getStringExtra("body_key");
        if (body == null) {
            // a refresh of the schedule, not an alarm
            return;
        }
        int id = intent.getIntExtra("NOTIFICATION_ID", 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, intent.getStringExtra("TITLE_KEY") == null ? CHANNEL_ID : intent.getStringExtra("TITLE_KEY"), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent().setClassName(context, "com.velbevik.view.travel.trip.activity.TripActivity");
        open.putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent tap = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra("TITLE_KEY"))
                .setContentText(body)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }
}
