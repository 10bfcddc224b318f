package app.dispatch2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import app.compat.LegacySession;
import app.handlers.CallbackHandler;

import com.google.common.collect.ImmutableList;
import com.velbevik.audio.PlaybackService;

/**
 * The media session's working part: its player, its controllers and the state that they are
 * sent. A change of the player's state is pushed to the controllers at once (message 1), and while
 * the player plays or loads its position follows every few seconds (SessionTask 2).
 */
public final class SessionCore {

    /** How often the position goes out while the player plays. */
    public static final long POSITION_UPDATE_MS = 3000;

    /** The state that the controllers last received. */
    public static final class StateCache {
        public PlayerState current;
    }

    public final Object lock = new Object();
    public final SessionHolder session;
    public final PlayerWrapper playerWrapper;
    public final LegacySession legacyStub;
    public final ImmutableList customLayout;
    public final ImmutableList mediaButtonPreferences;
    public final ImmutableList commandButtons;
    public final CallbackHandler callbackHandler;
    public final Bundle tokenExtras;
    public final Bundle sessionExtras;
    public final SessionCallback callback;
    public final SessionStub stub = new SessionStub();
    public final StateListener stateListener = new StateListener(this);
    public final StateCache stateCache = new StateCache();
    public final Handler handler;
    /** Set by the service that hosts this session; it is told when the notification needs an update. */
    public org.maplibre.android.location.s_2 serviceHolder;
    public boolean released;
    /** The controller being connected to this session; cleared once its future is done with. */
    public Object pendingController;

    private final SessionTask positionUpdate = new SessionTask(this, 2);
    private int sequence;

    public SessionCore(SessionHolder session, PlaybackService service, LegacySession legacyStub,
                       ImmutableList customLayout, ImmutableList mediaButtonPreferences,
                       ImmutableList commandButtons, CallbackHandler callbackHandler,
                       Bundle tokenExtras, Bundle sessionExtras, SessionCallback callback) {
        this.session = session;
        this.playerWrapper = new PlayerWrapper(service.player);
        this.legacyStub = legacyStub;
        this.customLayout = customLayout;
        this.mediaButtonPreferences = mediaButtonPreferences;
        this.commandButtons = commandButtons;
        this.callbackHandler = callbackHandler;
        this.tokenExtras = tokenExtras;
        this.sessionExtras = sessionExtras;
        this.callback = callback;
        this.handler = new Handler(playerWrapper.getApplicationLooper(), this::handleMessage);
        stateCache.current = playerWrapper.createPlayerState();
        handler.post(new SessionTask(this, 0));
    }

    /** The controller on whose behalf the session's callback is asked about a command. */
    public ControllerInfo beforeCommand(ControllerInfo controller) {
        return controller;
    }

    public boolean isReleased() {
        synchronized (lock) {
            return released;
        }
    }

    /** Sends the task to the controller's callback; a controller without one gets nothing. */
    public void dispatchToController(ControllerInfo controller, ControllerTask task) {
        ControllerCallback callback = controller.playerInfoListener;
        if (callback == null) {
            return;
        }
        try {
            task.sendTo(callback, ++sequence);
        } catch (RemoteException e) {
            Log.w("SessionCore", "Exception in " + controller, e);
        }
    }

    /** Schedules the next position update while the player plays or loads, and cancels it else. */
    public void refresh() {
        handler.removeCallbacks(positionUpdate);
        if (playerWrapper.isPlaying() || playerWrapper.isLoading()) {
            handler.postDelayed(positionUpdate, POSITION_UPDATE_MS);
        }
    }

    /** Called by the state listener: several changes in a row make one update (message 1). */
    void onPlayerStateChanged() {
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessage(1);
        }
    }

    private boolean handleMessage(Message message) {
        if (message.what != 1) {
            return false;
        }
        stateCache.current = playerWrapper.createPlayerState();
        positionUpdate.run();
        return true;
    }

    /** Stops the updates and frees the session's ID; the player stays with its owner. */
    public void release() {
        synchronized (lock) {
            if (released) {
                return;
            }
            released = true;
        }
        handler.removeCallbacksAndMessages(null);
        playerWrapper.removeListener(stateListener);
        synchronized (SessionHolder.lock) {
            SessionHolder.sessions.values().remove(session);
        }
    }
}
