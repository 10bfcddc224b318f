package app.util3;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Told when work of a task has ended. As an HTTP callback it hands the download that was saved to
 * a file on to its target (a Callback). Kind 18 hands a ready output surface to the task's
 * surface processor (its first); a failed surface is only logged.
 */
public final class ResponseCallback implements Callback, FutureCallback<Object> {
    private final SwitchableTask owner;
    private final Object target;
    private final int kind;

    public ResponseCallback(SwitchableTask owner, Object target, boolean unused, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ((Callback) target).onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ((Callback) target).onFailure(call, e);
    }

    @Override
    public void onSuccess(Object output) {
        if (kind == 18) {
            ((l0.c_2) owner.getFirst()).onOutputSurface((l0.h_2) output);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Log.w("ResponseCallback", "Failed to get the output surface", t);
    }
}
