package app.transport;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Kind 0: binds a transport's travellers on its detail screen, showing the loading state while
 * it runs.
 */
public final class TransportRefreshTask implements Runnable {
    public final TransportDetailBase fragment;
    public final JSONObject transport;
    public final boolean loading;
    public final int kind;

    public TransportRefreshTask(TransportDetailBase fragment, JSONObject transport, boolean loading, int kind) {
        this.fragment = fragment;
        this.transport = transport;
        this.loading = loading;
        this.kind = kind;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (fragment.getView() == null) {
                return;
            }
            fragment.onLoadingChanged(true);
            fragment.bindTravellers(transport, loading);
            fragment.onLoadingChanged(false);
        });
    }
}
