/*
 * Registers itself in a process-wide session map under one fixed key, then builds the SessionCore
 * it wraps. getPlayer reaches through that core to the wrapped player.
 */
package app.dispatch2;

import android.os.Bundle;

import app.compat.LegacySession;
import app.handlers.CallbackHandler;

import androidx.media3.common.Player;

import com.google.common.collect.ImmutableList;
import com.velbevik.audio.PlaybackService;

import java.util.HashMap;

public class SessionHolder {

    public static final Object lock = new Object();
    public static final HashMap sessions = new HashMap();

    public final SessionCore session;

    public SessionHolder(PlaybackService player, LegacySession sessionCompat, ImmutableList customLayout,
                  ImmutableList mediaButtonPreferences, ImmutableList commandButtons,
                  CallbackHandler callbackHandler, Bundle tokenExtras, Bundle sessionExtras, SessionCallback callback) {
        // The check and the put share the static lock, so of two constructions only the first
        // registers. Any later one throws IllegalStateException before its SessionCore is created.
        synchronized (lock) {
            if (sessions.containsKey("")) {
                throw new IllegalStateException("Session ID must be unique. ID=");
            }
            sessions.put("", this);
        }

        // The core receives this holder, so it is built only after registration succeeds.
        session = new SessionCore(this, player,
                sessionCompat, customLayout, mediaButtonPreferences, commandButtons,
                callbackHandler, tokenExtras, sessionExtras, callback);
    }

    public final Player getPlayer() {
        return session.playerWrapper.player;
    }
}
