package u5;

import android.media.session.MediaSession;

/** The platform media session behind the app's session. */
public final class SessionCompatImpl {
    public final MediaSession frameworkSession;

    public SessionCompatImpl(MediaSession frameworkSession) {
        this.frameworkSession = frameworkSession;
    }
}
