package com.velbevik.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.compat.LegacySession;
import app.dispatch2.SessionCallback;
import app.dispatch2.SessionHolder;
import app.handlers.CallbackHandler;

import com.google.common.collect.ImmutableList;
import com.tripmasters.guides.R;

import org.maplibre.android.location.s_2;

/**
 * The service that plays the trip's audio and video: it owns the player and the media session
 * around it, and keeps the playback notification up to date when the session tells it to. The
 * documents' screen binds to it for the player.
 */
public class PlaybackService extends Service {

    public static final String CHANNEL_ID = "playback";
    public static final int NOTIFICATION_ID = 1001;

    public Player player;
    public SessionHolder session;
    private LegacySession legacySession;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new ExoPlayer.Builder(this).build();
        legacySession = new LegacySession(this, "PlaybackService");
        session = new SessionHolder(this, legacySession, ImmutableList.of(), ImmutableList.of(),
                ImmutableList.of(), new CallbackHandler() { }, Bundle.EMPTY, Bundle.EMPTY,
                new SessionCallback() { });
        session.session.serviceHolder = new s_2(this);
    }

    /** What a screen that binds to the service gets: the player of its session. */
    public final class PlayerBinder extends android.os.Binder {
        public Player getPlayer() {
            return session.getPlayer();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerBinder();
    }

    /**
     * Shows the session's current item in the playback notification, in the foreground when
     * asked; with nothing to play the notification goes away.
     */
    public void onUpdateNotification(SessionHolder session, boolean startInForegroundRequired) {
        Player player = session.getPlayer();
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (player.getCurrentMediaItem() == null) {
            stopForeground(STOP_FOREGROUND_REMOVE);
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.playback_channel), NotificationManager.IMPORTANCE_LOW));
        MediaMetadata metadata = player.getMediaMetadata();
        CharSequence title = metadata.title != null ? metadata.title : getString(R.string.playback_untitled);
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_playback)
                .setContentTitle(title)
                .setOngoing(player.isPlaying())
                .build();
        if (startInForegroundRequired) {
            startForeground(NOTIFICATION_ID, notification);
        } else {
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        session.session.release();
        legacySession.release();
        player.release();
        super.onDestroy();
    }
}
