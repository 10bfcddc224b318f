package com.velbevik.view.travel.notification.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.screen.NotificationClickListener;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;
import java.util.Map;
import notificationcenter.NotificationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import prefs.LocaleUtils;
import views.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class BadgeNotificationViewFragmentTest {
    private static void message(long userId, boolean read) {
        Map<String, Object> m = new HashMap<>();
        m.put("userId", userId);
        m.put("read", read);
        m.put("deleted", false);
        FirebaseFirestore.getInstance().collection("apps/tripmasters_guides/messages").add(m);
    }

    private static FragmentActivity host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        LocaleUtils.getPrefs(activity).edit().putInt(common.LocaleHelper.USER_ID, 7).commit();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void bellCountsTheUsersUnreadMessagesAndOpensThemOnAClick() {
        message(7, false);
        message(7, false);
        message(7, true);
        message(8, false);
        BadgeNotificationViewFragment fragment = new BadgeNotificationViewFragment();
        FragmentActivity activity = host(fragment);
        assertEquals("2", fragment.countView.getText().toString());
        assertEquals(View.VISIBLE, fragment.countView.getVisibility());
        message(7, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", fragment.countView.getText().toString());

        Intent open = NotificationClickListener.messagesIntent(activity.getPackageName());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = activity.getPackageName();
        info.activityInfo.name = "Messages";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(open, info);
        fragment.iconView.performClick();
        assertEquals(open.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void warningShowsWhileLocationOrNotificationsAreOff() {
        BadgeNotificationViewFragment fragment = new BadgeNotificationViewFragment();
        FragmentActivity activity = host(fragment);
        assertEquals(View.GONE, fragment.enableLayout.getVisibility());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ViewUtils.getService(NotificationProvider.class, activity).notifyChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.enableLayout.getVisibility());
        assertTrue(fragment.enableLayout.isShow2Error());
    }

    @Test
    public void tripBellSubscribesThroughItsBackgroundTask() throws Exception {
        message(7, false);
        BadgeNotificationTripViewFragment fragment = new BadgeNotificationTripViewFragment();
        host(fragment);
        for (int i = 0; i < 100 && fragment.messageListener == null; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Integer.parseInt(fragment.countView.getText().toString()) > 0);
        assertTrue(fragment.iconView.callOnClick());
    }
}
