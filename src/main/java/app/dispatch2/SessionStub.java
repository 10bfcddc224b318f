package app.dispatch2;

import android.util.Log;

import androidx.media3.session.SessionResult;

import app.util3.ControllerManager;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

/** The session's side of its controllers: who is connected, and the results they are sent. */
public final class SessionStub {

    public final ControllerManager controllers = new ControllerManager();
    /** The same controllers, looked up by binder when one goes away. */
    public final ControllerManager registry = controllers;

    /** A controller without a callback gets nothing; a failed send is only logged. */
    public static void sendResult(ControllerInfo controller, int sequence, SessionResult result) {
        ControllerCallback callback = controller.playerInfoListener;
        if (callback == null) {
            return;
        }
        try {
            callback.onSessionResult(sequence, result);
        } catch (android.os.RemoteException e) {
            Log.w("SessionStub", "Failed to send result to controller " + controller, e);
        }
    }

    /**
     * Runs the task, and once its future is done hands that future to pending, unless the session
     * was released meanwhile. A released session runs nothing. The returned future completes when
     * the result has been handled, or fails with what handling it threw.
     */
    public static Object dispatch(SessionCore session, ControllerInfo controller, int sequence,
                                  CommandHandler task, PendingResult pending) {
        if (session.isReleased()) {
            return Futures.immediateVoidFuture();
        }
        ListenableFuture future = (ListenableFuture) task.execute(session, controller, sequence);
        SettableFuture<Void> output = SettableFuture.create();
        future.addListener(() -> {
            if (session.isReleased()) {
                output.set(null);
                return;
            }
            try {
                pending.complete(future);
                output.set(null);
            } catch (Throwable error) {
                output.setException(error);
            }
        }, MoreExecutors.directExecutor());
        return output;
    }
}
