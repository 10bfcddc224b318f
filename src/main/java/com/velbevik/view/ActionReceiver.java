package com.velbevik.view;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * The app's broadcasts to an open screen, by kind: 3 a chat message came while the chat is open,
 * so its notification is taken away (the message shows in the chat itself).
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ActionReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 3 && ((Fragment) target).isResumed()) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancelAll();
            }
        }
    }
}
