package app.compat;

import android.content.Context;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

import androidx.media3.session.SessionResult;

import app.dispatch2.ControllerCallback;
import app.dispatch2.PlayerState;

/**
 * The platform media session beside the app's own, for controllers that only know the platform's
 * API: its callback mirrors the player's state into the platform session's playback state.
 */
public final class LegacySession {

    public final MediaSession session;
    public final ControllerCallback callback = new ControllerCallback() {
        @Override
        public void onPlayerStateChanged(int sequence, PlayerState state, boolean canGetCurrentItem,
                                         boolean canGetTimeline, int controllerVersion) {
            int playbackState = state.playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
            session.setPlaybackState(new PlaybackState.Builder()
                    .setState(playbackState, state.positionMs, state.playing ? 1f : 0f, state.eventTimeMs)
                    .setBufferedPosition(state.bufferedPositionMs)
                    .build());
        }

        @Override
        public void onSessionResult(int sequence, SessionResult result) {
            // platform controllers get no results
        }
    };

    public LegacySession(Context context, String tag) {
        this.session = new MediaSession(context, tag);
    }

    public void release() {
        session.release();
    }
}
