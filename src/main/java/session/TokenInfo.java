package session;

import android.media.session.MediaSession;
import android.os.Bundle;

/** Names a media session: its app, versions, binder and platform token. */
public final class TokenInfo {
    /** The identity part of a token. */
    public static final class Delegate {
        private final int uid;
        private final String packageName;
        private final MediaSession.Token platformToken;

        Delegate(int uid, String packageName, MediaSession.Token platformToken) {
            this.uid = uid;
            this.packageName = packageName;
            this.platformToken = platformToken;
        }

        public int getUid() {
            return uid;
        }

        public String getPackageName() {
            return packageName;
        }

        public MediaSession.Token getPlatformToken() {
            return platformToken;
        }
    }

    public final Delegate delegate;
    public final int libraryVersion;
    public final int interfaceVersion;
    public final SessionBinder binder;
    public final Bundle extras;

    public TokenInfo(int uid, int libraryVersion, int interfaceVersion, String packageName,
                     SessionBinder binder, Bundle extras, MediaSession.Token platformToken) {
        this.delegate = new Delegate(uid, packageName, platformToken);
        this.libraryVersion = libraryVersion;
        this.interfaceVersion = interfaceVersion;
        this.binder = binder;
        this.extras = extras;
    }
}
