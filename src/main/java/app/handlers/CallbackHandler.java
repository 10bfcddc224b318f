package app.handlers;

import androidx.media3.session.MediaSession;

/**
 * The session's callback. It keeps media3's defaults, which let every command through; the
 * session's command tasks run those defaults in place.
 */
public interface CallbackHandler extends MediaSession.Callback {
}
