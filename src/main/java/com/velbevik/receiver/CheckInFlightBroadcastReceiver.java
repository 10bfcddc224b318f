package com.velbevik.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.velbevik.workers.BaseWorker;
import com.velbevik.workers.travel.FlightAlarmWorker;

/**
 * The alarm of the flights' check-in reminders: it runs FlightAlarmWorker, which sets them from the trip as it is now.
 */
public class CheckInFlightBroadcastReceiver extends BroadcastReceiver {
    public static final int REQUEST_CODE = 432911;

    @Override
    public void onReceive(Context context, Intent intent) {
        WorkManager.getInstance(context).enqueueUniqueWork(BaseWorker.uniqueWorkName(context, FlightAlarmWorker.class, "alarm"),
                ExistingWorkPolicy.REPLACE, BaseWorker.buildRequest(2006, false, FlightAlarmWorker.class, (work.InputDataBuilder) null));
    }

    /** Runs the work again in half a day (the user's trips changed), replacing the alarm set before. */
    public static void reschedule(int userId, Context context) {
        Intent intent = new Intent(context, CheckInFlightBroadcastReceiver.class).putExtra("USER_ID", userId);
        PendingIntent pending = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarms != null) {
            alarms.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY, pending);
        }
    }
}
