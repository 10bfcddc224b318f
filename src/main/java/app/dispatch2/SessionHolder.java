package app.dispatch2;

import android.os.Bundle;

import app.compat.LegacySession;
import app.handlers.CallbackHandler;
import app.immutable.ItemList;
import app.playback.MediaPlayerApi;

import com.velbevik.audio.PlaybackService;

import java.util.HashMap;

public class SessionHolder {

    public static final Object lock = new Object();
    public static final HashMap sessions = new HashMap();

    public final SessionCore session;

    public SessionHolder(PlaybackService player, LegacySession sessionCompat, ItemList customLayout,
                  ItemList mediaButtonPreferences, ItemList commandButtons,
                  CallbackHandler callbackHandler, Bundle tokenExtras, Bundle sessionExtras, SessionCallback callback) {
        // Registration happens under the class-wide lock before the core is built. Every holder
        // uses the same key, so a second holder throws while the first is still in the map, and a
        // failed registration builds no core.
        synchronized (lock) {
            if (sessions.containsKey("")) {
                throw new IllegalStateException("Session ID must be unique. ID=");
            }
            sessions.put("", this);
        }

        session = new SessionCore(this, player,
                sessionCompat, customLayout, mediaButtonPreferences, commandButtons,
                callbackHandler, tokenExtras, sessionExtras, callback);
    }

    public final MediaPlayerApi getPlayer() {
        return session.playerWrapper.player;
    }
}
