/*
 * Describes one controller by remote user, pid, uid, callback and extras. Equality rests on the
 * callback, or on the remote user when neither side has a callback.
 */
package app.dispatch2;

import android.os.Bundle;

import app.legacy.RemoteUser;

import java.util.Objects;

public final class ControllerInfo {

    public final int pid;
    public final int uid;
    public final ControllerCallback playerInfoListener;
    public final RemoteUser remote;
    public final Bundle extras;

    public ControllerInfo(RemoteUser remote, int pid, int uid, boolean trusted,
                          ControllerCallback listener, Bundle rootHints) {
        this.remote = remote;
        this.pid = pid;
        this.uid = uid;
        this.playerInfoListener = listener;
        this.extras = rootHints;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ControllerInfo)) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        ControllerInfo other = (ControllerInfo) obj;
        // Two infos without callbacks compare by remote user. If only one has a callback they are
        // unequal. pid, uid and extras never take part in equality or hashing.
        if (playerInfoListener == null && other.playerInfoListener == null) {
            return remote.equals(other.remote);
        }
        return Objects.equals(playerInfoListener, other.playerInfoListener);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(playerInfoListener, remote);
    }

    @Override
    public final String toString() {
        // Package name and uid are read from the remote user's info, not from this object's uid
        // field.
        return "ControllerInfo {pkg=" + remote.info.packageName + ", uid=" + remote.info.uid + "}";
    }
}
