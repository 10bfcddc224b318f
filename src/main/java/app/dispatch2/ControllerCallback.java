package app.dispatch2;

import android.os.RemoteException;

import androidx.media3.session.SessionResult;

/** What a session sends to one connected controller. */
public interface ControllerCallback {

    /**
     * The player's new state; the two flags say whether this controller may read the current
     * media item (command 16) and the timeline (command 17).
     */
    void onPlayerStateChanged(int sequence, PlayerState state, boolean canGetCurrentItem,
                              boolean canGetTimeline, int controllerVersion) throws RemoteException;

    /** The result of the controller's command with this sequence number. */
    void onSessionResult(int sequence, SessionResult result) throws RemoteException;
}
