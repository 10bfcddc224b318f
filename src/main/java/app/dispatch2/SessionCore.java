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
    public PlayerWrapper playerWrapper;
    /** The service that hosts this session, once it is connected; null before. */
    public ServiceSession serviceSession;
    /** Listens to the player of the connected controller. */
    public androidx.media3.common.Player.Listener playerListener;
    /** The token extras of the connected controller's session. */
    public Bundle sessionInfo;
    /** The controller whose command was handled last; null before the first. */
    public ControllerInfo currentController;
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
        currentController = controller;
        return controller;
    }

    public ControllerInfo currentInfo() {
        return currentController;
    }

    /** The state that the controllers last received. */
    public Object getResult() {
        return stateCache.current;
    }

    /** A connected controller's first state: kept, and the position updates start. */
    public void onConnected(PlayerState state) {
        stateCache.current = state;
        refresh();
    }

    /**
     * Plays, pauses, stops or skips as the intent's key says; false for an intent without a key
     * press or with another key.
     */
    public boolean handleMediaButton(ControllerInfo controller, android.content.Intent intent) {
        android.view.KeyEvent event = intent.getParcelableExtra(android.content.Intent.EXTRA_KEY_EVENT);
        if (event == null || event.getAction() != android.view.KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case android.view.KeyEvent.KEYCODE_MEDIA_PLAY:
                playerWrapper.play();
                return true;
            case android.view.KeyEvent.KEYCODE_MEDIA_PAUSE:
                playerWrapper.pause();
                return true;
            case android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case android.view.KeyEvent.KEYCODE_HEADSETHOOK:
                if (playerWrapper.isPlaying()) playerWrapper.pause(); else playerWrapper.play();
                return true;
            case android.view.KeyEvent.KEYCODE_MEDIA_NEXT:
                playerWrapper.seekToNext();
                return true;
            case android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                playerWrapper.seekToPrevious();
                return true;
            case android.view.KeyEvent.KEYCODE_MEDIA_STOP:
                playerWrapper.stop();
                return true;
            default:
                return false;
        }
    }

    /** The button layout that each controller was given. */
    public final java.util.Map<ControllerInfo, ImmutableList> controllerLayouts = new java.util.HashMap<>();

    /** Gives the controller its own button layout; the result is a success. */
    public com.google.common.util.concurrent.ListenableFuture<androidx.media3.session.SessionResult> setCustomLayout(
            ControllerInfo controller, ImmutableList layout) {
        controllerLayouts.put(controller, layout);
        return com.google.common.util.concurrent.Futures.immediateFuture(
                new androidx.media3.session.SessionResult(androidx.media3.session.SessionResult.RESULT_SUCCESS));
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
