/*
 * Runs one session-maintenance step on a SessionCore, chosen by mode. Mode 0 attaches the state
 * listener to the player and mode 1 updates the notification through the service. Mode 2 pushes a
 * new player state to controllers and then refreshes, and any other mode only refreshes.
 */
package app.dispatch2;

import android.os.RemoteException;

import app.common.Log2;
import app.util3.ControllerManager;

import com.velbevik.audio.PlaybackService;

import java.util.List;

public final class SessionTask implements Runnable {

    public final int mode;
    public final SessionCore session;

    public SessionTask(SessionCore session, int mode) {
        this.mode = mode;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SessionCore playerVar = this.session;
                StateListener listener = playerVar.stateListener;
                if (listener != null) {
                    playerVar.playerWrapper.addListener(listener);
                }
                return;
            }
            case 1: {
                SessionCore controller = this.session;
                // Skipped when serviceHolder is null. Otherwise its b field is cast to
                // PlaybackService and asked to update the notification for this core's holder,
                // with false.
                org.maplibre.android.location.s_2 serviceHolder = controller.serviceHolder;
                if (serviceHolder != null) {
                    SessionHolder holder = controller.session;
                    ((PlaybackService) serviceHolder.b).onUpdateNotification(holder, false);
                }
                return;
            }
            case 2: {
                SessionCore player = this.session;
                Object lock = player.lock;
                // A released session ends the step here, checked under the session lock. The rest
                // of the step runs outside that lock.
                synchronized (lock) {
                    if (player.released) {
                        return;
                    }
                }
                PlayerState playerState = player.playerWrapper.createPlayerState();
                // Controllers are told only when no message with what 1 is pending on the handler
                // and StateUtils.shouldNotify accepts the new state against the cached one.
                // refresh runs in either case.
                if (!player.handler.hasMessages(1) && StateUtils.shouldNotify(playerState, player.stateCache.current)) {
                    ControllerManager manager = player.stub.controllers;
                    List controllers = manager.getControllers();
                    for (int i = 0; i < controllers.size(); ++i) {
                        ControllerInfo controllerInfo = (ControllerInfo) controllers.get(i);
                        // Each controller gets its own task whose two flags record whether it
                        // holds player commands 16 and 17.
                        boolean canForward = manager.hasPlayerCommand(controllerInfo, 16);
                        boolean canBack = manager.hasPlayerCommand(controllerInfo, 17);
                        player.dispatchToController(controllerInfo, new LocationResultListener(playerState, canForward, canBack, controllerInfo));
                    }
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // The legacy stub's callback gets the same state with both flags true and
                        // uid 0. A RemoteException from it is logged, not thrown.
                        player.legacyStub.callback.onPlayerStateChanged(0, playerState, true, true, 0);
                    } catch (RemoteException e) {
                        Log2.error("Exception in using media1 API", e);
                    }
                }
                player.refresh();
                return;
            }
            default:
                this.session.refresh();
                return;
        }
    }
}
