package com.velbevik.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ScheduleNotificationBroadcastReceiverTest {

    private static Intent alarm(Application app, String action) {
        return new Intent(action).putExtra("TITLE_KEY", "Trip").putExtra("body_key", "Check-in opens")
                .putExtra("NOTIFICATION_ID", 7).putExtra("NOTIFICATION_SKU", "n7");
    }

    @Test
    public void scheduledAlarmShowsItsNotificationWithTheExtrasForTheTap() {
        Application app = RuntimeEnvironment.getApplication();
        new ScheduleNotificationBroadcastReceiver().onReceive(app, alarm(app, app.getPackageName() + ".action.SCHEDULER"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = Shadows.shadowOf(manager).getNotification(7);
        assertEquals("Check-in opens", Shadows.shadowOf(shown).getContentText().toString());
        Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("n7", tap.getStringExtra("NOTIFICATION_SKU"));
    }

    @Test
    public void otherActionsAndScheduleRefreshesShowNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ScheduleNotificationBroadcastReceiver receiver = new ScheduleNotificationBroadcastReceiver();
        receiver.onReceive(app, alarm(app, app.getPackageName() + ".action.SCHEDUL.GEOFENCE"));
        receiver.onReceive(app, new Intent(app.getPackageName() + ".action.SCHEDULER"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Shadows.shadowOf(manager).getAllNotifications().isEmpty());
    }
}
