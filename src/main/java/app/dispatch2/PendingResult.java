package app.dispatch2;

import android.util.Log;

import androidx.media3.session.SessionResult;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Sends a controller the outcome of its command once the command's future is done. Kind 1 is a
 * session result; kind 0, a media library's result, has no library session here to come from.
 */
public final class PendingResult {

    public final ControllerInfo controller;
    public final int sequence;
    public final int kind;

    public PendingResult(ControllerInfo controller, int sequence, int kind) {
        this.controller = controller;
        this.sequence = sequence;
        this.kind = kind;
    }

    /** A cancelled command reports result 1, a failed one -1. */
    public void complete(Future future) {
        SessionResult result;
        try {
            result = (SessionResult) future.get();
        } catch (CancellationException e) {
            Log.w("SessionStub", "Session operation cancelled", e);
            result = new SessionResult(1);
        } catch (ExecutionException | InterruptedException e) {
            Log.w("SessionStub", "Session operation failed", e);
            result = new SessionResult(-1);
        }
        SessionStub.sendResult(controller, sequence, result);
    }
}
